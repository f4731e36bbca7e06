/*
 * Builds the options panel shown inside a dialog. It lets the player toggle invites, private chat,
 * hidden mode, turn warning, voice messages, nudges and buddy invites, and pick a nick color, chat
 * font, avatar and chat background. Each control writes straight into fields of the okeyclient it
 * was given (or its gameWindow) as soon as it changes. It then pushes a prefixed message through
 * parent.send, so the server hears of each change at once rather than on OK. OK and Cancel only
 * close the owning dialog, OK after copying most checkbox states again.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.StyleConstants;

/**
 * The controls are kept as fields so the anonymous listeners below can read their state; parent is
 * the client whose settings are edited and dialogParent is the dialog that hosts this panel and is
 * closed by the bottom buttons.
 */
class ayarlar extends JPanel
{
	Font myFont;
	okeyclient parent;
	JDialog dialogParent;
	JCheckBox davetCheckBox, ozelMesajCheckBox, hiddenCheckBox, turnUyari, voiceMessages, oyunUyari, titresim, arkadaInvitations;
	Color fontColor, nickColor;
	JPanel nickPanel;
	colorChoosePanel nickColorChoose, textColorChoose;

	JComboBox avatarCombo, combo, sohbetDesenCombo;
	JButton nickColorButton, fontButton;

	/**
	 * Controls are added top to bottom because BoxLayout.PAGE_AXIS stacks them in add order; ok
	 * must already have parent, gameWindow, currentStyle and chatBackgroundChooseImg set, since
	 * they are dereferenced here without null checks.
	 */
	public ayarlar(okeyclient ok, JDialog dialog)
	{
		parent		  = ok;
		this.dialogParent = dialog;
		this.myFont	   = parent.parent.myFont;
		this.setFont(myFont);

		this.setLocale(parent.parent.myLocale);
		// --------------------------------------------------------------------
		// Ayarlar panelini oluştur
		// * checkboxlar için (oyun davetleri alınsın mı, vs.) üst panel
		// * avatar seçenekleri için orta panel
		// * sohbet deseni seçenekleri için alt panel
		// --------------------------------------------------------------------
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// The background color comes from a configuration key; the image drawn in paintComponent,
		// when present, covers it.
		this.setBackground(ok.parent.getColor("APPLET.OPTIONS.COLOR.BGC.RGB"));
		this.setMinimumSize(new Dimension(224, 286));

		add(new JLabel(" "));
		add(new JLabel(parent.ayarlarHeader));

		davetCheckBox	   = new JCheckBox(ok.parent.getString("CHECKBOX.ENABLE_INVITES")	   + "\t\t\t  ", parent.davetler);
		ozelMesajCheckBox   = new JCheckBox(ok.parent.getString("CHECKBOX.ENABLE_PRIVATE_CHAT"), parent.ozelmesajlar);
		hiddenCheckBox	  = new JCheckBox(ok.parent.getString("CHECKBOX.ENABLE_HIDDEN"), parent.hidden);

		// The hidden option is made visible only when opnum is at least
		// okey101Baglan.ADMIN_WEB_MASTER; for everyone else it is still built and added but stays
		// invisible.
		hiddenCheckBox.setVisible(parent.opnum >= okey101Baglan.ADMIN_WEB_MASTER);

		// The state is set before the listener is attached, so restoring the stored value sends
		// nothing to the server.
		hiddenCheckBox.setSelected(parent.hidden);

		// A 20-pixel left inset indents every checkbox under the header label.
		davetCheckBox.setMargin(new Insets(0, 20, 0, 0));
		ozelMesajCheckBox.setMargin(new Insets(0, 20, 0, 0));
		hiddenCheckBox.setMargin(new Insets(0, 20, 0, 0));

		davetCheckBox.setOpaque(false);
		ozelMesajCheckBox.setOpaque(false);
		hiddenCheckBox.setOpaque(false);

		davetCheckBox.setFont(ok.myFont2);
		ozelMesajCheckBox.setFont(ok.myFont2);
		hiddenCheckBox.setFont(ok.myFont2);

		davetCheckBox.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		ozelMesajCheckBox.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		hiddenCheckBox.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));

		davetCheckBox.setToolTipText(ok.parent.getString("TOOLTIP.ENABLE_INVITES"));
		ozelMesajCheckBox.setToolTipText(ok.parent.getString("TOOLTIP.ENABLE_PRIVATE_CHAT"));
		hiddenCheckBox.setToolTipText(ok.parent.getString("TOOLTIP.HIDE"));

		davetCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The flag is stored before updateSavedOptions runs, so it already holds the new
				// value when getOptions is called.
				if(davetCheckBox.isSelected())
					parent.davetler = true;
				else
					parent.davetler = false;

				updateSavedOptions();
			}
		});

		ozelMesajCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(ozelMesajCheckBox.isSelected())
					parent.ozelmesajlar = true;
				else
					parent.ozelmesajlar = false;

				updateSavedOptions();
			}
		});

		hiddenCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.hidden=hiddenCheckBox.isSelected();
				// This box sends two messages: an 86-prefixed one carrying 1 when hidden and 0
				// otherwise, then the options string through updateSavedOptions.
				parent.send("86:"+(parent.hidden?"1":"0"));
				updateSavedOptions();
			}
		});
	
		add(davetCheckBox);
		add(ozelMesajCheckBox);
		add(hiddenCheckBox);

		// turn warning checkbox
		turnUyari = new JCheckBox(parent.parent.getString("CHECKBOX.TURN_WARNING"));
		turnUyari.setFont(ok.myFont2);
			turnUyari.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
			turnUyari.setMargin(new Insets(0, 20, 0, 0));
		turnUyari.setAlignmentX(Component.LEFT_ALIGNMENT);
		turnUyari.setOpaque(false);
		// Restored before addItemListener, because setSelected fires itemStateChanged on a state
		// change and would otherwise resend options during construction.
		turnUyari.setSelected(parent.gameWindow.turnReminder);
		turnUyari.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent e)
			{
				if(turnUyari.isSelected())
					parent.gameWindow.turnReminder = true;
				else 
					parent.gameWindow.turnReminder = false;

				updateSavedOptions();
			}
		});
		add(turnUyari);

		// sesli mesajlar
		voiceMessages = new JCheckBox(parent.parent.getString("CHECKBOX.VOICE_MESSAGES"));
		voiceMessages.setFont(ok.myFont2);
			voiceMessages.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
			voiceMessages.setMargin(new Insets(0, 20, 0, 0));
		voiceMessages.setAlignmentX(Component.LEFT_ALIGNMENT);
		voiceMessages.setOpaque(false);
		voiceMessages.setSelected(parent.gameWindow.voiceMessages);
		voiceMessages.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent e)
			{
				if(voiceMessages.isSelected())
					parent.gameWindow.voiceMessages = true;
				else
					parent.gameWindow.voiceMessages = false;
				   
				updateSavedOptions();
			}
		});
		add(voiceMessages);

		// titresim
		titresim = new JCheckBox(parent.parent.getString("CHECKBOX.NUDGE"), parent.titresim);
		titresim.setFont(ok.myFont2);
			titresim.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
			titresim.setMargin(new Insets(0, 20, 0, 0));
		titresim.setAlignmentX(Component.LEFT_ALIGNMENT);
		titresim.setOpaque(false);
		titresim.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent e)
			{
				if(titresim.isSelected())
					parent.titresim = true;
				else
					parent.titresim = false;
	
				updateSavedOptions();
			}
		});
		add(titresim);

		// arkadas davetleri (secili ise kapali)
		arkadaInvitations = new JCheckBox(parent.parent.getString("CHECKBOX.BUDDY_LIST"), !parent.buddyInvitesEnabled);
		arkadaInvitations.setFont(ok.myFont2);
			arkadaInvitations.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
			arkadaInvitations.setMargin(new Insets(0, 20, 0, 0));
		arkadaInvitations.setAlignmentX(Component.LEFT_ALIGNMENT);
		arkadaInvitations.setOpaque(false);
		arkadaInvitations.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent e)
			{
				// Inverted mapping: checked means buddy invites are off, matching the negated
				// initial state passed to the JCheckBox constructor.
				if(arkadaInvitations.isSelected())
					parent.buddyInvitesEnabled = false;
				else
					parent.buddyInvitesEnabled = true;

				updateSavedOptions();
			}
		});
		add(arkadaInvitations);

		add(new JLabel(" "));

		// --------------------------------------------------
		// üst paneli oluştur
		// --------------------------------------------------

		fontColor = StyleConstants.getForeground(parent.currentStyle);
		 // The nick color starts from the client's lookup for the logged-in name; it also sets the
		 // foreground of the theme panel further down.
		 nickColor = parent.getNickColor(parent.username);

		nickPanel = new JPanel();
		nickPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		nickPanel.setFont(ok.myFont2);
		nickPanel.setForeground(nickColor);

		nickPanel.setLocale(parent.parent.myLocale);

		nickPanel.setOpaque(false);
		TitledBorder nickBorder = new TitledBorder(parent.parent.getString("PANEL.CHANGE_NICK_COLOR.TITLE"));
		   nickBorder.setTitleFont(ok.myFont2);
		nickBorder.setTitleColor(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		nickPanel.setBorder(nickBorder);
		nickPanel.setLayout(new BoxLayout(nickPanel, BoxLayout.Y_AXIS));

		nickColorChoose = new colorChoosePanel(ok, ok.parent.getString("APPLET.COLOR.CHOOSE"))
		{
			void onColorSelectionChange()
			{
				// Only clients with ozelUyeMi true may change the color; they get it applied to
				// the panel text and border title and sent with the 89 prefix as a signed ARGB int
				// from getRGB, so opaque pure red goes out as -65536. Others get a warning whose
				// text uses '|' as a line-break marker.
				if(ayarlar.this.parent.ozelUyeMi)
				{
					nickColor = nickColorChoose.getSelectedColor();
					nickPanel.setForeground(nickColor);
					((TitledBorder) nickPanel.getBorder()).setTitleColor(nickColor);

					ayarlar.this.parent.send("89:" + nickColor.getRGB() );
				}
				else
				{
					JOptionPane.showMessageDialog(nickColorChoose,
												  ayarlar.this.parent.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").replace('|', '\n'),
												  ayarlar.this.parent.parent.getString("PANEL.WARNING.TITLE"),
												  JOptionPane.WARNING_MESSAGE);
				}
			}
		};

		nickPanel.add(nickColorChoose);
		add(nickPanel);

		// yazı tipi butonu için
		JPanel fontPanel = new JPanel();
		fontPanel.setBorder(null);
		fontPanel.setOpaque(false);
		fontPanel.setSize(196, 50);
		fontPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		fontButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.YAZITIPI"), 1, 120, 35);
		fontButton.setBorder(null);
		fontButton.setBounds(5, 10, 120, 35);
		fontButton.setOpaque(false);
		fontButton.setBackground(Color.black);

		fontButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				FontChooser fc = new FontChooser(parent);
				// showOptionDialog returns the index of the clicked entry in
				// parent.buttonRowObjects, or CLOSED_OPTION (-1) when the window is closed.
				int value = JOptionPane.showOptionDialog(fontButton, fc, parent.parent.getString("PANEL.CHANGE_FONT.TITLE"), JOptionPane.DEFAULT_OPTION,
														 JOptionPane.PLAIN_MESSAGE, null, parent.buttonRowObjects, parent.parent.getString("BUTTON.OK"));

				// The returned index is compared with JOptionPane constants: index 0 equals
				// OK_OPTION and index 2 equals CANCEL_OPTION; any other value, such as -1 from
				// closing the window, matches no case and leaves the style untouched.
				switch(value)
				{
					case JOptionPane.CANCEL_OPTION:
						return;
					case JOptionPane.OK_OPTION:
						// All five attributes are written into the shared currentStyle first,
						// because getCurrentStyleStr serialises that style for the 69-prefixed
						// message.
						StyleConstants.setFontFamily(parent.currentStyle, fc.getFontFamilty());
						StyleConstants.setFontSize(parent.currentStyle, fc.getFontSize());
						StyleConstants.setItalic(parent.currentStyle, fc.isItalic());
						StyleConstants.setBold(parent.currentStyle, fc.isBold());
						StyleConstants.setForeground(parent.currentStyle, fc.getFontColor());

						parent.send("69:" + parent.getCurrentStyleStr());
				}
			}
		});
		fontPanel.add(fontButton);
		add(fontPanel);

		// ----------------------------------------------
		// orta paneli oluştur
		// ----------------------------------------------
		JPanel avatarPanel = new JPanel();
		avatarPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		avatarPanel.setFont(ok.myFont2);
		avatarPanel.setForeground(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		avatarPanel.setLocale(parent.parent.myLocale);
		avatarPanel.setOpaque(false);
		TitledBorder avatarBorder = new TitledBorder(parent.parent.getString("PANEL.NICK_FONT_CHOOSER.AVATAR_TITLE"));
		avatarBorder.setTitleFont(ok.myFont2);
		avatarBorder.setTitleColor(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		avatarPanel.setBorder(avatarBorder);
		avatarPanel.setLayout(new BoxLayout(avatarPanel, BoxLayout.X_AXIS));

		// Avatars are loaded on first need; after loadPlayerAvatars the array is read without
		// another null check.
		if(parent.playerAvatarList == null)
			parent.loadPlayerAvatars();

		avatarCombo = new JComboBox();
		   avatarCombo.setBackground(Color.white);
		for(int i = 0; i < parent.playerAvatarList.length; i++)
			avatarCombo.addItem(parent.playerAvatarList[i]);

		// The stored index is applied only when it is below the list length and avatars are
		// allowed; otherwise the combo keeps its default selection, the first added item. With
		// three avatars and playerAvatar 3 the selection stays at index 0.
		if( (parent.playerAvatar < parent.playerAvatarList.length) && (parent.canUseAvatar) )
		{
			avatarCombo.setSelectedIndex(parent.playerAvatar);
		}
		avatarCombo.setEditable(false);
		// Attached after the initial selection so building the panel sends no 90-prefixed message.
		avatarCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JComboBox cb = (JComboBox) e.getSource();
				parent.playerAvatar = cb.getSelectedIndex();

				parent.send("90:" + parent.playerAvatar);
			}
		});
		// Without canUseAvatar the list is shown but cannot be changed.
		avatarCombo.setEnabled(parent.canUseAvatar);
		avatarPanel.add(avatarCombo);
		add(avatarPanel);

		// ----------------------------------------------
		// alt paneli oluştur
		// ----------------------------------------------

		JPanel desenPanel = new JPanel();
		desenPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		desenPanel.setFont(ok.myFont2);
		   desenPanel.setForeground(nickColor);

		desenPanel.setLocale(parent.parent.myLocale);

		desenPanel.setOpaque(false);
		TitledBorder desenBorder = new TitledBorder(parent.parent.getString("PANEL.THEME_CHOOSE.TITLE"));
		   desenBorder.setTitleFont(myFont);
		desenBorder.setTitleColor(ok.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		desenPanel.setBorder(desenBorder);
		desenPanel.setLayout(new BoxLayout(desenPanel, BoxLayout.X_AXIS));

		sohbetDesenCombo = new JComboBox();
		   sohbetDesenCombo.setBackground(Color.white);
		for(int i = 0; i < parent.chatBackgroundChooseImg.length; i++)
			sohbetDesenCombo.addItem(parent.chatBackgroundChooseImg[i]);

		// sohbetDeseni must lie between -1 and the image count minus one, or setSelectedIndex
		// throws IllegalArgumentException; it is applied before the listener so startup sends
		// nothing.
		sohbetDesenCombo.setSelectedIndex(parent.sohbetDeseni);
		sohbetDesenCombo.setEditable(false);
		sohbetDesenCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				   JComboBox cb = (JComboBox) e.getSource();
			// The message reads parent.sohbetDeseni after setSohbetDeseni, so it carries whatever
			// value that setter left in the field.
			parent.setSohbetDeseni(cb.getSelectedIndex());

			parent.send("76:" + parent.sohbetDeseni);
			}
		});
		desenPanel.add(sohbetDesenCombo);

		add(desenPanel);

		// --------------------------------------------------------
		// alt düğmeler için panel
		// --------------------------------------------------------
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		buttonPanel.setOpaque(false);
		buttonPanel.setSize(196, 50);
		buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JButton okButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.TAMAM"), 1, 89, 26);
		   okButton.setBorder(null);
		   okButton.setBounds(52, 16, 82, 22);
		   okButton.setOpaque(false);
		   	okButton.setContentAreaFilled(false);
		   okButton.setBackground(Color.black);
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Copies five checkbox states into the client again; the listeners have usually
				// done this already, and this path calls neither send nor updateSavedOptions.
				parent.davetler	 = davetCheckBox.isSelected();
				parent.ozelmesajlar = ozelMesajCheckBox.isSelected();
				parent.gameWindow.turnReminder = turnUyari.isSelected();

				parent.gameWindow.voiceMessages = voiceMessages.isSelected();

				parent.titresim = titresim.isSelected();
				// Closes the hosting dialog and releases its window resources.
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		buttonPanel.add(okButton);

		JButton cancelButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.IPTAL"), 1, 80, 25);
		    cancelButton.setOpaque(false);
		    cancelButton.setContentAreaFilled(false);
		    cancelButton.setBackground(Color.black);
		    cancelButton.setBorder(null);
		    cancelButton.setBounds(150, 15, 80, 25);
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel only closes the dialog: each change made through the controls was already
				// stored and sent by its listener, so nothing is rolled back.
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		buttonPanel.add(cancelButton);

		add(buttonPanel);

	}

	/**
	 * Called by the checkbox listeners after each toggle; sends the result of parent.getOptions()
	 * with the 97 prefix.
	 */
	private void updateSavedOptions()
	{
		parent.send("97:" + parent.getOptions());
	}

	/**
	 * The base painting runs first, then the image is stretched over the panel's current width and
	 * height; with no image only the background color set in the constructor shows.
	 */
	protected void paintComponent(Graphics g)
	{
			super.paintComponent(g);
			if(parent.ayarlarBgcImg!=null)
				g.drawImage(parent.ayarlarBgcImg.getImage(), 0, 0, getWidth(), getHeight(), this);
	}
}
