/*
 * Shows how long the player stayed and how much credit was earned, and offers to convert that
 * credit. The constructor places localized labels and buttons at fixed coordinates, filling a "|"
 * placeholder in each text with the passed values, and disables each conversion button when the
 * credit is below its threshold constant. Both conversion buttons send a command through the
 * owning client and close the dialog, cancel only closes it, and the help icon opens an info URL.
 * A background image is stretched behind everything.
 */
package wgf.okey101.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class CreditPanel extends JPanel
{
	Font myFont;
	/**
	 * Owning client, used by the button listeners to send commands and to reach the URL opener.
	 */
	final okeyclient p;
	private JButton creditToScore;
	private JButton creditToPrivateMembership;
	private JButton link2Btn;
	private JButton okBtn;
	private JButton canBtn;
	private JDialog dialogPanel;

	public CreditPanel(okeyclient oc,JDialog dialog,String timestampInMin,String creditGained)
	{
		setMinimumSize(new Dimension(340,238));
		setPreferredSize(new Dimension(340,238));
		dialogPanel=dialog;
		myFont = oc.parent.myFont;
		setFont(myFont);
		setLocale(oc.parent.myLocale);
		p=oc;
        
		// With no layout manager each child shows only through its setBounds call; a child added
		// without bounds would have zero size.
		setLayout(null);

		JLabel timeInSystemLbl=new JLabel();
		timeInSystemLbl.setBounds(10,60,300,15);
		// The localized text carries a "|" placeholder replaced by the passed value, e.g. a
		// template "| min" with timestampInMin "45" gives "45 min".
		timeInSystemLbl.setText(oc.parent.getString("LABEL.CREDIT_TIME_IN_THIS_ROOM").replace("|",timestampInMin));
		timeInSystemLbl.setForeground(oc.ButtonFore);
		timeInSystemLbl.setFont(oc.parent.parent.myLinkFont);
		add(timeInSystemLbl);

		JLabel creditGainedLbl=new JLabel();
		creditGainedLbl.setBounds(10,75,300,15);
		creditGainedLbl.setForeground(oc.ButtonFore);
		creditGainedLbl.setText(oc.parent.getString("LABEL.CREDIT_GAINED").replace("|",creditGained));
		creditGainedLbl.setFont(oc.parent.parent.myLinkFont);
		add(creditGainedLbl);

		// creditGained must be a decimal integer string; anything else makes Integer.valueOf throw
		// NumberFormatException and the panel is never built.
		int totalCredit=Integer.valueOf(creditGained);
		JLabel creditScoreLb=new JLabel();
		creditScoreLb.setBounds(190,95,120,21);
		creditScoreLb.setText(oc.parent.getString("CHECKBOX.CREDIT_TO_SCORE").replace("|",""+Math.round(totalCredit/okey101Baglan.CREDIT_PER_PUAN)));
		creditScoreLb.setForeground(oc.ButtonFore);
		creditScoreLb.setFont(oc.parent.parent.myLinkFont);
		add(creditScoreLb);

		creditToScore=okeyclient.ButonYap(oc.parent.getString("SKY.BUTON.YAZI.KREDIMIPUANACEVIR"),1,175,21);
		creditToScore.setBounds(10,95,175,21);
		// Conversion to score is offered only when the credit reaches at least CREDIT_PER_PUAN;
		// below that the button stays visible but disabled.
		if(totalCredit<okey101Baglan.CREDIT_PER_PUAN)
		{
			creditToScore.setEnabled(false);
		}
		creditToScore.setOpaque(false);
		creditToScore.setFont(myFont);
		creditToScore.setSize(175,21);
		creditToScore.setPreferredSize(new Dimension(175,21));
		creditToScore.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Sends the score conversion request "99:1", then closes the dialog; no reply is
				// awaited here.
				p.send("99:1");
				dialogPanel.hide();
				dialogPanel.dispose();
			}
		});
		
		JLabel creditGoldLb=new JLabel();
		creditGoldLb.setBounds(190,120,120,21);
		// Shows the rounded quotient of the credit over CREDIT_PER_RPIVATEMEMBERSHIP, multiplied
		// by 30.
		creditGoldLb.setText(oc.parent.getString("CHECKBOX.CREDIT_TO_PRIVATEMEMBERSHIP").replace("|",""+Math.round(totalCredit/okey101Baglan.CREDIT_PER_RPIVATEMEMBERSHIP)*30));
		creditGoldLb.setForeground(oc.ButtonFore);
		creditGoldLb.setFont(oc.parent.parent.myLinkFont);
		add(creditGoldLb);

		creditToPrivateMembership=okeyclient.ButonYap(oc.parent.getString("SKY.BUTON.YAZI.KREDIYIGOLDUYELIGECEVIR"),1,175,21);
		creditToPrivateMembership.setBounds(10,120,175,21);
		if(totalCredit<okey101Baglan.CREDIT_PER_RPIVATEMEMBERSHIP)
		{
			creditToPrivateMembership.setEnabled(false);
		}
		creditToPrivateMembership.setBackground(oc.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		creditToPrivateMembership.setOpaque(false);
		creditToPrivateMembership.setFont(myFont);
		creditToPrivateMembership.setSize(175,21);
		creditToPrivateMembership.setPreferredSize(new Dimension(175,21));
		creditToPrivateMembership.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Same flow as the score button, but with request "99:2".
				p.send("99:2");
				dialogPanel.hide();
				dialogPanel.dispose();
			}
		});
		add(creditToScore);
		add(creditToPrivateMembership);

		canBtn=okeyclient.ButonYap(oc.parent.getString("SKY.BUTON.YAZI.IPTAL"),1,80,25);
		canBtn.setBounds(200,170,84,26);
		canBtn.setBorder(null);
		canBtn.setOpaque(false);
		canBtn.setFont(oc.parent.parent.myLinkFont);
		canBtn.setBackground(oc.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		canBtn.setSize(84,26);
		canBtn.setPreferredSize(new Dimension(84,26));
		canBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dialogPanel.hide();
				dialogPanel.dispose();
			}
		});
		add(canBtn);

		JLabel infoLb=new JLabel();
		infoLb.setBounds(40,173,150,21);
		infoLb.setText(oc.parent.getString("BUTTON.CREDIT_INFO.LINK"));
		infoLb.setForeground(oc.ButtonFore);
		infoLb.setFont(oc.parent.parent.myLinkFont);
		add(infoLb);

		link2Btn = new JButton(okeyclient.creditHelpImg);
		link2Btn.setBounds(10,170,25,25);
		link2Btn.setBorder(null);
		link2Btn.setOpaque(false);
		link2Btn.setFont(oc.parent.parent.myLinkFont);
		link2Btn.setBackground(oc.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		link2Btn.setForeground(oc.parent.getColor("APPLET.LINK.FOREGROUND2"));
		link2Btn.setSize(25,25);
		link2Btn.setPreferredSize(new Dimension(25,25));
		link2Btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The address comes from the localized string table, and the dialog stays open.
				p.parent.parent.openURL(p.parent.getString("GAME.URL.CREDIT_INFO"));
			}
		});
		add(link2Btn);
	}

	protected void paintComponent(Graphics g)
	{
		// The super call paints the default background first; Swing paints children after
		// paintComponent, so the stretched image sits behind the labels and buttons, and is
		// skipped while the static image is unset.
		super.paintComponent(g);
		if (okeyclient.creditInfoImg != null)
    	{
      	g.drawImage(okeyclient.creditInfoImg.getImage(), 0, 0,getWidth(),getHeight(),this);
    	}
	}
}
