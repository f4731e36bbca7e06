package wgf.okey101.client;

import java.awt.Color;
import java.util.StringTokenizer;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class okeyGame extends JFrame {
	okeyclient parent;
	OyunMasa MasaPanel;
	JButton gameStart, gameWait, yeniden, cifteButton, geriBirakButton, gameTimeBreak, geriAlButton, geriToplaButton,
			otomatikSeriAcButton;
	JButton otomatikCiftAcButton;
	JLabel statusPanel = new JLabel(), statusLabel;
	boolean isSkorOpen = false;
	int[][] seri = new int[106][8];
	boolean Turn = false, cifte, robotkatildi = false;
	int actiMi = 0;
	boolean waiting10secToStart = false;
	Color bgc;
	puanDurumu pDPanel;
	JLabel geriSayim;
	Timer geriSayimTimer, gameContinueTimer;

	public void showPuanDurumu(final StringTokenizer st) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				isSkorOpen = true;
				if (pDPanel == null)
					pDPanel = new puanDurumu(parent.gameWindow, new Integer(st.nextToken()).intValue(),
							new Integer(st.nextToken()).intValue(), st);
				else
					pDPanel.refresh(new Integer(st.nextToken()).intValue(), new Integer(st.nextToken()).intValue(), st);
				if (parent.gameWindow.isABatakGame())
					pDPanel.setLocation(140, 24);
				else
					pDPanel.setLocation(53, 74);
				MasaPanel.panel.setLayer(pDPanel, JLayeredPane.MODAL_LAYER.intValue());
				MasaPanel.panel.add(pDPanel);
				MasaPanel.panel.moveToFront(pDPanel);
			}
		});
	}

	public void stopGame(int x) {

		MasaPanel.yerdekiTas = null;
		MasaPanel.gelenTas = null;
		if (MasaPanel.movedTas != null)
			MasaPanel.panel.remove(MasaPanel.movedTas);
		MasaPanel.movedTas = null;
		MasaPanel.yerdekiTas = null;
		MasaPanel.gelenTas = null;
		MasaPanel.oynananTas = null;
		MasaPanel.firstmove = false;
		MasaPanel.bitti = false;
		MasaPanel.ismoved = false;

		actiMi = 0;
		MasaPanel.isdrag = false;
		MasaPanel.isintas = false;
		MasaPanel.yourTurnLbl.setVisible(false);
		MasaPanel.deSelectPers();
		if(gameContinueTimer.isRunning()) gameContinueTimer.stop();
		if(geriSayimTimer.isRunning()) geriSayimTimer.stop();
		geriSayim.setText(""); waiting10secToStart=false;
		
		resetKoz();
		
		if (parent.status == 3 || x == -1) {
			if (isABatakGame()) {
				if (MasaPanel.animateKazananTimer != null && (MasaPanel.animateKazananTimer.isRunning()))
					try {
						Thread.sleep(50);
					} catch (java.lang.InterruptedException e) {
					}
				resetSira();
			}
			MasaPanel.drawYer();
		}

		geriBirakButton.setEnabled(false);
		cifteButton.setEnabled(false);
		geriAlButton.setEnabled(false);
		geriToplaButton.setEnabled(false);
		otomatikSeriAcButton.setEnabled(false);
		otomatikCiftAcButton.setEnabled(false);
		cifte = false;
		gameStart.setEnabled(false);
		yeniden.setEnabled(false);
		yeniden.setVisible(false);

		gameTimeBreak.setEnabled(false);

		if (x != -1) {
			parent.status = 2;
			if (x == 0) {
				MasaPanel.setIsimColor(parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));
				statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.WAITING_FOR_NEW_PLAYER"));
				showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.WAITING_FOR_NEW_PLAYER"));
				gameStart.setEnabled(false);
				if (gameWait != null && gameWait.isVisible())
					gameWait.setVisible(false);
			} else {
				if (robotkatildi) {
					MasaPanel.setIsimColor(parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));
					statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.GAME_FINISHED_ROBOT_OUT"));
					showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.GAME_FINISHED_ROBOT_OUT"));
					showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.WAITING_FOR_NEW_PLAYER"));
				} else if (x == 1) {
					if (parent.statusInMasa == 1)
						parent.send("22:");
				} else {
					MasaPanel.setIsimColor(parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.OFF.RGB"));
					if (x == 3) {
						statusLabel.setText(parent.parent
								.getString("LABEL.STATUS_LABEL.OPEN_NEW_TABLOE_TO_CONTINUE_TOURNAMENT"));
						showMasaMsg("_", null, parent.parent
								.getString("LABEL.STATUS_LABEL.OPEN_NEW_TABLOE_TO_CONTINUE_TOURNAMENT"));
						gameStart.setVisible(false);
					} else {
						if (parent.statusInMasa == 1) {
							statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.NEW_GAME"));
							showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.NEW_GAME"));
						} else {
							statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.WAITING"));
							showMasaMsg("_", null, parent.parent.getString("LABEL.STATUS_LABEL.WAITING"));
						}
					}
					if (x == 2) {
						askReady(parent.gameWindow.gameIsRestarted);
						parent.gameWindow.gameIsRestarted = false;
					}
				}
			}
		} else {
			parent.status = 1;
			parent.statusInMasa = 0;
			parent.masano = "";
		}

		robotkatildi = false;
		MasaPanel.atilan1.removeAll();
		MasaPanel.atilan2.removeAll();
		MasaPanel.atilan3.removeAll();
		MasaPanel.atilan4.removeAll();
		if (isABatakGame() == false) {
			MasaPanel.atilan1.setBorder(BorderFactory.createLineBorder(bgc));
			MasaPanel.atilan2.setBorder(BorderFactory.createLineBorder(bgc));
			MasaPanel.atilan3.setBorder(BorderFactory.createLineBorder(bgc));
			MasaPanel.atilan4.setBorder(BorderFactory.createLineBorder(bgc));
			for (int i = 0; i < 4; i++) {
				MasaPanel.cifteAtilanlar[i].removeAllItems();
				MasaPanel.cifteAtilanlar[i].addItem(" ");
				MasaPanel.cifteAtilanlar[i].setEnabled(false);
				MasaPanel.cifteAtilanlar[0].setVisible(false);
				MasaPanel.cifteAtilanlar[1].setVisible(false);
				MasaPanel.cifteAtilanlar[2].setVisible(false);
				MasaPanel.cifteAtilanlar[3].setVisible(false);
			}
		}

		if (x != -1) {
			MasaPanel.panel.setLayer(statusPanel, JLayeredPane.MODAL_LAYER.intValue());
			MasaPanel.panel.add(statusPanel);
			MasaPanel.panel.moveToFront(statusPanel);
			statusPanel.repaint();
		}

		if (isABatakGame())
			MasaPanel.removeYerdekiler();

		seri = new int[106][8];
		Turn = false;
	}
}
