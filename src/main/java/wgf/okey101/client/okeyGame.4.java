package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

class okeyGame extends JFrame
{
    okeyclient parent;
    OyunMasa MasaPanel;

    JLayeredPane gamePane = new JLayeredPane();
    JLabel gamePaneBackground;

    SmileyPanel addSmileyPanel;

    JTable playersTable;
    AbstractTableModel playersDataModel;

    JButton gameStart;

    JButton yeniden;

    JButton gameInvite;
    JButton gameKill;

    JPanel masaAyarPanel;
    // one row of 8 values per tile/card
    int[][] seri = new int[106][8];
    boolean exitSet = false;
    int os = 0; //kac oyun sayisi
    boolean isGoCanak = false;
    boolean katlamali = false;
    boolean esli = false;
    boolean cezali = false;
    boolean yukseltmekMecburi = false;

    int oyunTuru = 0;
    String masaAdi = "";

    Font myFont2;

    Color bgc;
    Color ButtonFore;


    JLabel otLbl;
    JLabel eLbl;
    JLabel gLbl;

    JLabel cLbl;
    JLabel oslLbl;
    int masadanAtilanlarinSayisi = 0;
    puanDurumu pDPanel;

    public void openGameWindow(boolean reDraw, boolean delayPack) throws Exception
    {

	SwingUtilities.invokeAndWait(new Runnable()
	{
	    public void run()
	    {
		try
		{
		    exitSet = false;
		    isGoCanak = false;
		    if (parent.statusInMasa == 1)  //masa sahibi...
		    {
			gameStart.setVisible(true);
			gameInvite = parent.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.DAVET"), 1, 89, 26);
			gameInvite.setHorizontalAlignment(SwingConstants.CENTER);
			gameInvite.setBounds(828, 231, 89, 26);
			gameInvite.setFont(myFont2);
			gameInvite.setOpaque(false);
			gameInvite.setBorder(null);
			gameInvite.setBackground(bgc);
			gameInvite.setToolTipText(parent.parent.getString("TOOLTIP.INVITE"));
			gameInvite.addActionListener(new ActionListener()
			{
			    public void actionPerformed(ActionEvent e)
			    {
				if (parent.onlineUserDataModel.getRowCount() <= 1)
				{
				    showMasaMsg("_", null, parent.parent.getString("ERROR.EMPTY_ROOM"));
				}
				else
				{
				    // send invite
				    JDialog inviteDialog = new JDialog(parent.gameWindow, parent.parent.getString("PANEL.SEND_INVITE.TITLE"), true);
				    sendInvitePanel prichat = new sendInvitePanel(parent.gameWindow, inviteDialog);


				    inviteDialog.setBackground(parent.parent.getColor("APPLET.TABLE.COLOR.BGC.RGB"));

				    inviteDialog.setMinimumSize(new Dimension(355, 405));
				    inviteDialog.add(prichat);
				    inviteDialog.pack();
				    Rectangle screenRect = inviteDialog.getGraphicsConfiguration().getBounds();
				    Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(inviteDialog.getGraphicsConfiguration());
				    int centerWidth = screenRect.width < inviteDialog.getSize().width ? screenRect.x : screenRect.x + (screenRect.width - inviteDialog.getSize().width) / 2;
				    int centerHeight = screenRect.height < inviteDialog.getSize().height ? screenRect.y : screenRect.y + (screenRect.height - inviteDialog.getSize().height) / 2;
				    centerHeight = centerHeight < screenInsets.top ? screenInsets.top : centerHeight;
				    inviteDialog.setLocation(centerWidth, centerHeight);

				    inviteDialog.show();
				    switch (prichat.getResult())
				    {
					case 0:
					    int[] selecteds = prichat.getSel();
					    if (selecteds.length > 0)
					    {
						String smsg = " ";
						if (prichat.getText().length() > 0)
						{
						    smsg = prichat.getText();
						}
						StringBuffer str = new StringBuffer("20:");
						str.append(smsg);
						for (int i = 0; i < selecteds.length; i++)
						{
						    StringTokenizer st = new StringTokenizer(prichat.getName(i, selecteds), " ");
						    str.append(":").append(st.nextToken());
						}
						parent.send(str.toString());
					    }
					    else
					    {
						showMasaMsg("_", null, parent.parent.getString("MESSAGE.CHOOSE_PERSON_TO_INVITE")); //gonderlecek kimse secilmedi
						return;
					    }
					    break;
				    }
				}
			    }
			});
			gamePane.add(gameInvite);
			gamePane.moveToFront(gameInvite);

			//yeniden
			gamePane.remove(yeniden);
			yeniden.setBounds(831, 400, 80, 20);
			yeniden.setFont(myFont2);
			yeniden.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND1.RGB"));
			yeniden.setOpaque(false);
			yeniden.setBorder(null);
			yeniden.setBackground(bgc);
			yeniden.setToolTipText(parent.parent.getString("TOOLTIP.PLAY_AGAIN"));
			yeniden.addActionListener(new ActionListener()
			{
			    public void actionPerformed(ActionEvent e)
			    {
				parent.send("37:");
				yeniden.setEnabled(false);
			    }
			});
			yeniden.setEnabled(false);
			yeniden.setVisible(false);
			gamePane.add(yeniden);
			gamePane.moveToFront(yeniden);
		    }
		    else
		    {
			gameStart.setVisible(false);
			if (gameInvite != null)
			{
			    gamePane.remove(gameInvite);
			    gameInvite.setVisible(false);
			}
			if (parent.opnum > 0)
			{
			    addGameKill();
			}
			else
			{
			    if (gameKill != null)
			    {
				gameKill.setVisible(false);
			    }
			}
			if (yeniden != null)
			{
			    gamePane.remove(yeniden);
			    yeniden.setVisible(false);
			}
		    }

		    addGameKill();

		    //oyun turu
		    masaAyarPanel.remove(otLbl);
		    otLbl.setBounds(1, 20, 90, 13);
		    otLbl.setFont(myFont2);
		    otLbl.setHorizontalAlignment(SwingConstants.CENTER);
		    otLbl.setForeground(parent.ButtonFore);
		    otLbl.setBorder(null);
		    otLbl.setBackground(bgc);
		    if (oyunTuru == 0)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101") + " " + parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
		    }
		    else if (oyunTuru == 1)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51") + " " + parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
		    }
		    else if (oyunTuru == 2)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL"));
		    }
		    else if (oyunTuru == 3)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK"));
		    }
		    else if (oyunTuru == 4)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101"));
		    }
		    else if (oyunTuru == 5)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK"));
		    }
		    else if (oyunTuru == 6)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK"));
		    }
		    else if (oyunTuru == 7)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK"));
		    }
		    else if (oyunTuru == 8)
		    {
			otLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI"));
		    }
		    masaAyarPanel.add(otLbl);
		    //eslilik
		    masaAyarPanel.remove(eLbl);
		    setEsliLabel();
		    masaAyarPanel.add(eLbl);
		    //katlamali / cezali
		    masaAyarPanel.remove(gLbl);
		    gLbl.setBounds(1, 50, 90, 13);
		    gLbl.setHorizontalAlignment(SwingConstants.CENTER);
		    gLbl.setFont(myFont2);
		    gLbl.setForeground(parent.ButtonFore);
		    gLbl.setBorder(null);
		    gLbl.setBackground(bgc);

		    if (isABatakGame())
		    {
			if (yukseltmekMecburi)
			{
			    gLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.MANDATORY_RAISE"));
			}
			else
			{
			    gLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.NO_MANDATORY_RAISE"));
			}
		    }
		    else
		    {
			if (katlamali)
			{
			    gLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_KATLAMALI"));
			}
			else
			{
			    gLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_KATLAMALI"));
			}
		    }
		    masaAyarPanel.add(gLbl);

		    masaAyarPanel.remove(cLbl);
		    cLbl.setBounds(1, 65, 90, 13);
		    cLbl.setHorizontalAlignment(SwingConstants.CENTER);
		    cLbl.setFont(myFont2);
		    cLbl.setForeground(parent.ButtonFore);
		    cLbl.setBorder(null);
		    cLbl.setBackground(bgc);
		    if (cezali)
		    {
			cLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_PENALTY"));
		    }
		    else
		    {
			cLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_PENALTY"));
		    }
		    masaAyarPanel.add(cLbl);

		    stopGameContinueOption();

		    //sureklimi/osayi..
		    masaAyarPanel.remove(oslLbl);
		    setOyunSayisiLabel();
		    masaAyarPanel.add(oslLbl);

		    setMasaFrameTitle();
		    MasaPanel.isim[0].setVisible(false);

		    if (parent.statusInMasa != 3)
		    {
			MasaPanel.updateIsim(0, parent.username);
		    }
		    if (pDPanel != null)
		    {
			MasaPanel.panel.remove(pDPanel);
		    }
		    addSmileyPanel.setVisible(false);
		    enableGameButton();
		    clearChat();
		    showMasaMsg("_", null, "\n\n\n\n\n\n");
		    if (reDraw)
		    {
			setGameDesign();
			MasaPanel.drawYer();
		    }

		    MasaPanel.removeDefinePanel();

		    if (!delayPack)
		    {
			packGameWindow();
		    }
		    if (oyunTuru == 3 || oyunTuru == 4)
		    {
			showMasaMsgByStyleName("_", "adminStyle", parent.getCanakInfoText());
		    }
		}
		catch (Exception ex)
		{
		    ex.printStackTrace();
		    parent.status = 1;
		    parent.statusInMasa = 0;
		    parent.masano = "";
		}

	    }
	});
	setCanak(0);
    }

    private void setGameDesign()
    {
	if (isA101KindGame())
	{
	    gamePaneBackground.setIcon(parent.background101);
	}
	else if (oyunTuru == 3)
	{
	    gamePaneBackground.setIcon(parent.backgroundCanak);
	}
	else if (oyunTuru == 2 || oyunTuru == 8)
	{
	    gamePaneBackground.setIcon(parent.background);
	}
	else if (isABatakGame())
	{
	    gamePaneBackground.setIcon(parent.backgroundBatak);
	}
	MasaPanel.masa.setVisible(!isABatakGame());
	for (int i = 0; i < 4; i++)
	{
	    MasaPanel.isim[i].setVisible(!isABatakGame());
	    MasaPanel.acisBilgisi[i].setVisible(!isABatakGame());
	    MasaPanel.avatarPanels[i].setVisible(isABatakGame());
	}

	if (isABatakGame())
	{
	    setBatakSeri();
	}
	resetKoz();
	MasaPanel.setMasaDesign();
    }

    private void setBatakSeri()
    {
	setBatakSeri(true);
    }

    private void setBatakSeri(boolean setOwner)
    {
	for (int i = 0; i < 4; i++)
	{
	    for (int j = 0; j < 13; j++)
	    {
		if (setOwner)
		{
		    seri[(i * 13) + j][0] = -1;
		}
		//as
		if (j == 0)
		{
		    seri[(i * 13) + j][1] = 14;
		}
		else
		{
		    seri[(i * 13) + j][1] = j + 1;
		}
		seri[(i * 13) + j][2] = 0;
		seri[(i * 13) + j][3] = 0;
		//color
		seri[(i * 13) + j][4] = i + 1;
		//sayi
		seri[(i * 13) + j][5] = j + 1;
		seri[(i * 13) + j][6] = 0;
		seri[(i * 13) + j][7] = 0;

	    }
	}
    }

    public void setEsliLabel()
    {
	eLbl.setBounds(1, 35, 90, 13);
	eLbl.setHorizontalAlignment(SwingConstants.CENTER);
	eLbl.setFont(myFont2);
	eLbl.setForeground(parent.ButtonFore);
	eLbl.setBorder(null);
	eLbl.setBackground(bgc);
	if (esli)
	{
	    eLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.DOUBLE"));
	}
	else
	{
	    eLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.SINGLE"));
	}
    }

    public void setOyunSayisiLabel()
    {
	oslLbl = new JLabel();
	oslLbl.setBounds(1, 80, 90, 13);
	oslLbl.setHorizontalAlignment(SwingConstants.CENTER);
	oslLbl.setFont(myFont2);
	oslLbl.setForeground(parent.ButtonFore);
	oslLbl.setBorder(null);
	oslLbl.setBackground(bgc);
	if (os == 0)
	{
	    oslLbl.setText(parent.parent.getString("LABEL.TABLE_OPTIONS.UNLIMITED_GAME"));
	}
	else
	{
	    oslLbl.setText(os + " " + parent.parent.getString("LABEL.TABLE_OPTIONS.LIMITED_GAME_NUM"));
	}
    }

    public void setMasaFrameTitle()
    {
	//titleyi ayarla ...
	String s = masaAdi + " " + parent.parent.getString("PANEL.GAME_FRAME.TITLE") + " ";
	s += (Integer.valueOf("0" + parent.masano).intValue() + 1) + " ";
	if (parent.statusInMasa == 1)
	{
	    s += " " + parent.parent.getString("PANEL.GAME_FRAME.TITLE_1") + " " + parent.username + " ";
	}
	setTitle(s);
    }

    public void openKillDialog()
    {
	if (playersDataModel.getRowCount() != 0 && playersTable.getSelectedRow() != -1)
	{
	    int index = playersTable.convertRowIndexToModel(playersTable.getSelectedRow());
	    if (index >= 0)
	    {
		String whotToKill = (String) playersDataModel.getValueAt(index, 2);
		if (parent.isOP(whotToKill) && parent.opnum <= parent.getUserOpNum(whotToKill) || whotToKill.equals(parent.username))
		{
		    showMasaMsg("_", null, parent.parent.getString("MESSAGE.CAN_NOT_KILL_SYSTEM_OPS"));
		}
		else
		{
		    if (masadanAtilanlarinSayisi != 0 && parent.opnum <= 0)
		    {
			//system, atma islemini vermez
			showMasaMsg("_", null, parent.parent.getString("MESSAGE.TABLE_OWNER_CAN_KILL_ONCE"));
			parent.send("80:" + whotToKill);
		    }
		    else
		    {
			parent.send("19:" + whotToKill);
			masadanAtilanlarinSayisi++;
		    }
		}
	    }
	    else
	    {
		showMasaMsg("_", null, parent.parent.getString("MESSAGE.CHOOSE_PERSON_FROM_TABLE_LIST"));
	    }
	}
	else
	{
	    showMasaMsg("_", null, parent.parent.getString("MESSAGE.NO_PLAYER_IN_TABLE"));
	}
    }

    public void playerBasti(final StringTokenizer st)
    {
	SwingUtilities.invokeLater(new Runnable()
	{
	    public void run()
	    {
		onPlayerName(Integer.valueOf(st.nextToken()).intValue());
	    }
	});
    }
}
