package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

class okeyGame extends JFrame
{
    okeyclient parent;
    OyunMasa MasaPanel;
    JLayeredPane gamePane = new JLayeredPane();
    JTextField msg_txt = new JTextField();
    JTextPane chat_txt = new JTextPane();
    JTable playersTable;
    AbstractTableModel playersDataModel;
    JButton gameStart;
    JButton gameWait;
    JButton cifteButton;
    JButton gameContinue;
    JButton gameKill;
    JButton gostergeButton;
    JLabel statusPanel = new JLabel();
    JLabel statusLabel;
    JLabel chatBcg;
    int seri[][] = new int[106][8];
    boolean cifte;
    boolean osk = false;
    boolean isk = false;
    boolean exitSet = false;
    int ihaleyiAlan = -1;
    int ihaleyiAlaninEsi = -1;
    int sirakimde = -1;
    boolean isGoCanak = false;
    boolean robotkatildi = false;
    int oyunTuru = 0;
    int minGameOpenScore = 101;
    int minCiftAcmaSayisi = 5;
    
    int pieceCountOnHand = 21;
    int yerdekiTasSayisi = 21;
    boolean waiting10secToStart = false;
    
    Font myfont;
	Font myFont2;
	Color bgc;
	
	JLabel geriSayim;
	
	Timer gameContinueTimer;
	int sayac;

    public void setSohbetDeseni()
    {
        chatBcg.setIcon(parent.chatBackgroundMasaImg[parent.sohbetDeseni]);
    }

    public void openBuddyPanel(MouseEvent mevt)
    {
        int x = mevt.getClickCount();
        if(playersDataModel.getRowCount() > 0)
            if(playersTable.getSelectedRow() != -1)
            {
                int index = playersTable.convertRowIndexToModel(playersTable.getSelectedRow());
                String toWho = (String)playersDataModel.getValueAt(index, 2);
                if(mevt.isMetaDown())
                {
                    parent.opopusr = toWho;
                    if(!parent.opopusr.equals("-") && !parent.opopusr.equals("") && !parent.opopusr.equals(parent.username) && parent.opnum > 0)
                        parent.adminMenu.show(mevt.getComponent(), mevt.getX(), mevt.getY());
                    else
                        parent.opopusr = "";
                } else
                {
                    if(x == 2)
                        parent.privateChat(mevt);
                    parent.opopusr = "";
                }
            } else
            {
                parent.opopusr = "";
            }
        else
            parent.opopusr = "";
    }

    public void elSoyle(final StringTokenizer st)
    {
        resetKoz();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
        public void run() {
        	elSoylePanel sp = new elSoylePanel(parent.gameWindow,
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken(),
                    st.nextToken());
            sp.setLocation(parent.gameWindow.getLocation());
            sp.open();
        }});
        parent.gameWindow.ihaleyiAlan = -1;
        parent.gameWindow.ihaleyiAlaninEsi = -1;
        parent.gameWindow.sirakimde = -1;
    }

    public void executeGameExit()
    {
        if(exitSet && !parent.processingMessage)
        {
            parent.ekranacik = false;
            parent.send((new StringBuilder()).append("11:").append(waiting10secToStart ? "1" : "0").toString());
            exitSet = false;
            parent.newGame();
        }
    }

    public boolean isA101KindGame()
    {
        if(oyunTuru == 0 || oyunTuru == 1 || oyunTuru == 4)
            return true;
        else
            return false;
    }

    public boolean isACanakKindGame()
    {
        if(oyunTuru == 4 || oyunTuru == 3)
            return true;
        else
            return false;
    }

    public boolean isABatakGame()
    {
        if(oyunTuru == 5 || isAIhaleliBatakKindGame())
            return true;
        else
            return false;
    }

    public boolean isAIhaleliBatakKindGame()
    {
        if(oyunTuru == 6 || oyunTuru == 7)
            return true;
        else
            return false;
    }

    public void setOyunTuru(int OT)
    {
        oyunTuru = OT;
        if(isABatakGame())
            setHandSize();
    }

    public void setHandSize()
    {
        OyunMasa masa = MasaPanel;
        OyunMasa.HAND_SIZE = oyunTuru != 7 ? 13 : 12;
    }

    public String getLast15Chat()
    {
        String str = " ";
        int startOffSet = 0;
        if(chat_txt.getStyledDocument().getLength() > 500)
            startOffSet = chat_txt.getStyledDocument().getLength() - 500;
        try
        {
            str = chat_txt.getStyledDocument().getText(startOffSet, chat_txt.getStyledDocument().getLength() - startOffSet).trim().replace(':', '=').replace('\n', '|');
        }
        catch(Exception e)
        {
            str = "No Text.";
        }
        return str;
    }

    public void startGameContinueOption()
    {
        waiting10secToStart = true;
        sayac = 15;
        showMasaMsg("_", null, parent.parent.getString("MESSAGE.PRESS_CONTINUE_TO_START_PLAYING"));
        if(isGoCanak && oyunTuru == 4)
        {
            showMasaMsgByStyleName("_", "canakstyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_8"));
            showMasaMsgByStyleName("_", "canakstyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_4"));
            showMasaMsgByStyleName("_", "canakstyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_9"));
        }
        gameContinueTimer.start();
    }

    public void stopGameContinueOption()
    {
    	if(gameContinueTimer.isRunning())
            gameContinueTimer.stop();
    	geriSayim.setText("");
        waiting10secToStart = false;
        gameContinue.setEnabled(false);
        gameContinue.setVisible(false);
    }

    public void newMasa()
    {
    	MasaPanel  = new OyunMasa(this);
        MasaPanel.panel.setLayer(statusPanel, JLayeredPane.MODAL_LAYER.intValue());
        MasaPanel.panel.add(statusPanel);
        MasaPanel.setFont(myfont);
        this.gamePane.add(MasaPanel.panel);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
    }

    public void sendChat()
    {
        boolean go = false;
        if(parent.statusInMasa == 3)
        {
            if(isk && parent.opnum <= 0)
                showMasaMsg("_", null, parent.parent.getString("MESSAGE.WATCHER_CHAT_IS_CLOSED"));
            else
                go = true;
        } else
        if(osk && parent.opnum <= 0)
            showMasaMsg("_", null, parent.parent.getString("MESSAGE.PLAYER_CHAT_IS_CLOSED"));
        else
            go = true;
        if(go)
        {
            String msgTxt = msg_txt.getText().trim();
            if(msg_txt.getText().trim().length() > 0 && playersDataModel.getRowCount() != 0 && parent.socket != null && msgTxt.length() < 150)
            {
                if(parent.susturmaCezasi <= System.currentTimeMillis())
                {
                    if(!parent.containsBadWord(msgTxt))
                    {
                        Vector vet = parent.smileySplit(msgTxt, parent.ozelUyeMi);
                        if((vet.size() - 1) / 2 > SmileyPanel.MAX_SMILEYS_PER_SENTENCE)
                            showMasaMsgByStyleName("_", "adminStyle", parent.parent.getString("ERROR.MAX_SMILEY_PER_SENTENCE"));
                        else
                            parent.send((new StringBuilder()).append("17:").append(parent.getCurrentStyleStr()).append(":").append(msgTxt).toString());
                    } else
                    {
                        showMasaMsg("_", null, parent.parent.getString("ERROR.MESSAGE_CONTAINS_BAD_WORD"));
                    }
                } else
                {
                    Calendar cezaSaati = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"));
                    cezaSaati.setTimeInMillis(parent.susturmaCezasi);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    showMasaMsg("_", null, (new StringBuilder()).append(sdf.format(cezaSaati.getTime())).append(parent.parent.getString("ERROR.YOU_ARE_SILENCED")).toString());
                }
            } else
            if(msg_txt.getText().trim().length() <= 0 && parent.socket != null)
                showMasaMsg("_", null, parent.parent.getString("ERROR.EMPTY_MESSAGE"));
            else
            if(playersDataModel.getRowCount() == 0 && parent.socket != null)
                showMasaMsg("_", null, parent.parent.getString("ERROR.EMPTY_ROOM"));
            else
            if(parent.socket == null)
                showMasaMsg("_", null, parent.parent.getString("ERROR.NOT_CONNECTED"));
        }
        msg_txt.setText("");
    }

    public void setMinGameOpenScore()
    {
        if(oyunTuru == 0 || oyunTuru == 4)
        {
            minGameOpenScore = 101;
            minCiftAcmaSayisi = 5;
            pieceCountOnHand = 21;
        } else
        {
            minGameOpenScore = 51;
            minCiftAcmaSayisi = 4;
            pieceCountOnHand = 14;
        }
        yerdekiTasSayisi = 106 - (4 * pieceCountOnHand + 1);
    }

    public void addODButton()
    {
        gameWait = new JButton(parent.parent.getString("BUTTON.GAME_WAIT"));
        gameWait.setHorizontalAlignment(0);
        gameWait.setBounds(831, 380, 80, 20);
        gameWait.setFont(myFont2);
        gameWait.setForeground(parent.parent.getColor("APPLET.TABLE.TEXT.BACKGROUND.RGB"));
        gameWait.setOpaque(false);
        gameWait.setBorder(null);
        gameWait.setBackground(bgc);
        gameWait.setToolTipText(parent.parent.getString("TOOLTIP.GAME_WAIT"));
        gameWait.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                parent.send("39:0");
                gameWait.setEnabled(false);
                gameWait.setVisible(false);
            }

        });
        gameWait.setEnabled(true);
        gameWait.setVisible(true);
        gamePane.add(gameWait);
        gamePane.repaint();
        gamePane.validate();
    }

    public void showMasaAyar()
    {
    	okey101Baglan parent = this.parent.parent.parent;
        JDialog ayarlarDialog = new JDialog(this, okey101Baglan.getString("PANEL.TABLE_OPTIONS.TITLE"), true);
        masaAyarlari ms = new masaAyarlari(this, ayarlarDialog);
        ayarlarDialog.setBackground(this.parent.parent.getColor("APPLET.OPTIONS.COLOR.BGC.RGB"));
        ayarlarDialog.setMinimumSize(new Dimension(295, 390));
        ayarlarDialog.add(ms);
        ayarlarDialog.pack();
        Rectangle screenRect = ayarlarDialog.getGraphicsConfiguration().getBounds();
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(ayarlarDialog.getGraphicsConfiguration());
        int CenterWidth = screenRect.width >= ayarlarDialog.getSize().width ? screenRect.x + (screenRect.width - ayarlarDialog.getSize().width) / 2 : screenRect.x;
        int CenterHeight = screenRect.height >= ayarlarDialog.getSize().height ? screenRect.y + (screenRect.height - ayarlarDialog.getSize().height) / 2 : screenRect.y;
        CenterHeight = CenterHeight >= screenInsets.top ? CenterHeight : screenInsets.top;
        ayarlarDialog.setLocation(CenterWidth, CenterHeight);
        ayarlarDialog.show();
    }

    public void robotGeldi(String s)
    {
        showMasaMsg("_", null, s+parent.parent.getString("MESSAGE.ROBOT_ONLINE"));
        robotkatildi = true;
    }

    public void robotGitti(String s)
    {
        showMasaMsg("_", null, (s + parent.parent.getString("MESSAGE.ROBOT_OFFLINE")));
        robotkatildi = false;
    }

    public void sendGosterge(Tas t)
    {
        boolean found = false;
        int i = 0;
        do
        {
            if(i >= 106)
                break;
            if(seri[i][0] == Integer.valueOf(parent.place).intValue() && MasaPanel.TasArray[i] != null && MasaPanel.TasArray[i].tasNum == t.tasNum && ((Tas)MasaPanel.TasArray[i]).numColor.hashCode() == t.numColor.hashCode())
            {
                found = true;
                parent.send("85:");
                MasaPanel.TasArray[i].setLocation(MasaPanel.TasArray[i].a_rec.x, MasaPanel.TasArray[i].a_rec.y - 20);
                MasaPanel.panel.moveToFront(MasaPanel.TasArray[i]);
                parent.showMessage(gostergeButton, (parent.username + " " + parent.parent.getString("MESSAGE.SHOW_DONE")));
                MasaPanel.TasArray[i].setLocation(MasaPanel.TasArray[i].a_rec.x, MasaPanel.TasArray[i].a_rec.y);
                gostergeButton.setEnabled(false);
                break;
            }
            i++;
        } while(true);
        if(!found)
        {
            showMasaMsg("_", null, parent.parent.getString("MESSAGE.NO_SHOW_ON_HAND"));
            setMasaChat();
        }
    }

    public void showGosterge(String s, String p)
    {
        if(!s.equals(parent.username))
            parent.showMessage(gostergeButton, (s + " " + parent.parent.getString("MESSAGE.SHOW_DONE")));
        gostergeButton.setEnabled(false);
    }

    public void showCifte(String s)
    {
        if(!s.equals(parent.username))
            showMasaMsg("_", null, (s + " " + parent.parent.getString("MESSAGE.GOING_DOUBLE")));
    }

    public void cifteGidiyorum(int warn)
    {
        cifteButton.setEnabled(false);
        MasaPanel.cifteAtilanlar[0].setVisible(true);
        MasaPanel.cifteAtilanlar[1].setVisible(true);
        MasaPanel.cifteAtilanlar[2].setVisible(true);
        MasaPanel.cifteAtilanlar[3].setVisible(true);
        cifte = true;
        if(warn == 1)
            parent.send("28:");
        for(int i = 0; i < 4; i++)
            MasaPanel.cifteAtilanlar[i].setEnabled(true);

    }

    public void askReady(boolean isRestart)
    {
        gameStart.setVisible(false);
        gameStart.setEnabled(false);
        if(!parent.place.equals("5"))
        {
            showMasaMsg("_", null, parent.parent.getString("MESSAGE.GAME_START_IN_10SECS"));
            try
            {
                MasaPanel.setIsimColor(parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.OFF.RGB"));
                if(!isRestart)
                    startGameContinueOption();
            }
            catch(Exception e) { }
                finally{
                waiting10secToStart = false;
            }
            showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.PRESS_START"));
        } else
        {
            statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.PRESS_START"));
        }
    }

    private void addGameKill()
    {
        if(parent.opnum > 0)
        {
            if(gameKill == null)
            {
                gameKill = okeyclient.ButonYap(parent.parent.getString( "SKY.BUTON.YAZI.MASADANAT"), 1, 89, 26 );
                gameKill.setBounds(828, 569, 89, 26);
                gameKill.setFont(myFont2);
                gameKill.setOpaque(false);
                gameKill.setBorder(null);
                gameKill.setBackground(bgc);
                gameKill.setToolTipText(parent.parent.getString("TOOLTIP.GAME_KILL"));
                gameKill.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e)
                    {
                        openKillDialog();
                    }

                });
                gamePane.add(gameKill);
                gamePane.moveToFront(gameKill);
            }
            gameKill.setVisible(true);
        }
    }
}
