package wgf.okey101.client;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Stack;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

class okeyGame extends JFrame {
	okeyclient parent;
	OyunMasa MasaPanel;
	JButton gameExit;
	JButton cifteButton;
	// Her tas icin:
	// 0 inci indis: Tasin sahibi / bulundugu yer
	// 1 inci indis: Istakadaki sira (1 ya da 2)
	// 2 inci indis: Istakadaki sutun
	// 3 uncu indis: Resim indisi
	// 4 uncu indis: Numaranin rengi
	// 5 inci indis: Numara
	// 6 inci indis: x pozisyonu
	// 7 inci indis: y pozisyonu
	int seri[][] = new int[106][8];
	boolean cifte;
	int sirakimde = -1;
	boolean katlamali = false;
	int minGameOpenScore = 101;
	int OLDminGameOpenScore = 101;

	int minCiftAcmaSayisi = 5;
	int OLDminCiftAcmaSayisi = 5;

	int pieceCountOnHand = 21;

	int actiMi = 0;
	int OLDactiMi = 0;

	boolean ciftAcanVarMi = false;
	boolean OLDciftAcanVarMi = false;

	boolean perIsleyebilirMi = false;
	boolean OLDperIsleyebilirMi = false;

	boolean waiting10secToStart = false;
	boolean firstHandOpenOfThisPlayer = true;

	boolean OLDcifteButton = true;

	int okeyNo = -1;
	Color okeyColor = null;

	// Diger oyunculardan acik perlere islenen taslar
	private Stack enSonElIslenenler = new Stack();

	public boolean okeyMiAtti(Tas t) {
		boolean okeymiatti = false;
		if (t != null) {
			if (t.tasNum == okeyNo && t.numColor.hashCode() == okeyColor.hashCode())
				okeymiatti = true;
			else
				okeymiatti = false;
		}
		return okeymiatti;
	} // okeyGame

	// Yere atilan tas animate edilip yere indirilir
	public void doMove(final int tasID, final int playedPlayer) {
		waitTurn();
		sirakimde = -1;

		if (MasaPanel.yerdeKasTasVar() == 4) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}

		BatakTas bt = (BatakTas) MasaPanel.TasArray[tasID];
		int to = MasaPanel.getNextSlot();
		bt.goToLocation(MasaPanel.atilanlar[to].x, MasaPanel.atilanlar[to].y, true);
		MasaPanel.moveToFront(bt);
		bt.yanmi = false;
		bt.acikmi = true;
		bt.oynatilabilirmi = false;
		seri[tasID][0] = 0;
		seri[tasID][6] = MasaPanel.atilanlar[to].x;
		seri[tasID][7] = MasaPanel.atilanlar[to].y;
		MasaPanel.putToNextSlot(tasID);

		parent.send("25:" + tasID + ":" + playedPlayer);
		sortCards(Integer.valueOf(parent.place).intValue());
	}

	// Atilan tasi sunucuya bildirir (durum 0 ise 25, degilse 26 mesaji)
	public void doMove(Tas t, Tas oynanan, int durum) {
		int i = getTasID(t);
		int y = -1;
		if (oynanan != null)
			y = getTasID(oynanan);
		StringBuffer str;

		if (durum == 0) {
			str = new StringBuffer("25:");
		} else {
			str = new StringBuffer("26:" + durum + ":");
			int tur;
			if (cifte)
				tur = 1;
			else
				tur = 0;
			if (okeyMiAtti(t))
				tur += 2;
			str.append(tur + ":");
		}

		if (MasaPanel.baslangic)
			str.append("3:" + i);
		else if (MasaPanel.cekti)
			str.append("0:" + i + ":" + y);
		else if (MasaPanel.aldi)
			str.append("1:" + i + ":" + y);

		if (actiMi != 0) {
			perIsleyebilirMi = true;
			firstHandOpenOfThisPlayer = false;
		}

		MasaPanel.yerdekiTas.oynatilabilirmi = false;
		MasaPanel.gelenTas = null;
		MasaPanel.oynananTas = null;

		if ((MasaPanel.cekti || MasaPanel.aldi) && y != -1)
		{
			// Alinan tasin istakadaki yeri kaydediliyor
			if (seri[y][0] != -1) {
				seri[y][0] = Integer.valueOf(parent.place).intValue();
				int location = MasaPanel.TasArray[y].findIstakadakiYer();
				if (location < 19) {
					seri[y][1] = 1;
					seri[y][2] = location - 1;
				} else {
					seri[y][1] = 2;
					seri[y][2] = location - 19;
				}
				seri[y][6] = MasaPanel.TasArray[y].a_rec.x;
				seri[y][7] = MasaPanel.TasArray[y].a_rec.y;
			}
			seri[y][3] = -1;
			waitTurn();
		} else if (!MasaPanel.baslangic) {
			parent.status = 2;
			gameExit.doClick();
		}

		if ((MasaPanel.baslangic && i != -1)
				|| (i != -1 && (MasaPanel.cekti || MasaPanel.aldi) && y != -1)) {
			if (seri[i][0] != -1) {
				seri[i][0] = Integer.valueOf(parent.place).intValue() + 4;
				seri[i][1] = -1;
				seri[i][2] = -1;
				seri[i][6] = t.a_rec.x;
				seri[i][7] = t.a_rec.y;
			}

			seri[i][3] = -1;
			if (MasaPanel.baslangic)
				MasaPanel.baslangic = false;
			else if (MasaPanel.cekti)
				MasaPanel.cekti = false;
			else if (MasaPanel.aldi)
				MasaPanel.aldi = false;

			if (parent.status == 3) {
				if (durum == 1)
					setIstakaPositions();

				parent.send(str.toString());
				if (durum == 0)
					setIstakaPositions();
			}

			if (waiting10secToStart == true) {
				stopGameContinueOption();
			}

		} else {
			parent.status = 2;
			gameExit.doClick();
		}
	} // doMove

	// Eldeki taslarin istakadaki yerlerini sunucuya 35 mesaji ile yollar
	public void setIstakaPositions() {
		int pp = Integer.valueOf(parent.place).intValue();
		StringBuffer msg = new StringBuffer("35");
		int y = 0;
		if (parent.status == 3 && MasaPanel != null) {
			for (int i = 0; i < 106; i++) {
				if (seri[i][0] == pp) {
					y++;
					msg.append((":" + i)); 
					for (int x = 0; x < MasaPanel.istaka.length; x++) {
						if (MasaPanel.TasArray[i] != null && MasaPanel.TasArray[i].a_rec.inside(MasaPanel.istaka[x].x, MasaPanel.istaka[x].y))
						{
							// Istakanin ilk yarisi 1. sira, ikinci yarisi 2. sira
							if (x < MasaPanel.istaka.length/2)
								msg.append((":1:" + x));
							else 
								msg.append((":2:" + (x - MasaPanel.istaka.length/2)));
						}
					}
				}
				if (y == pieceCountOnHand) {
					parent.send(msg.toString());
					break;	
				}
			}
		}
	} // setIstakaPositions

	public Color getTasColor(int ic) {
		Color c1;
		if (ic == 1)
			c1 = parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB");
		else if (ic == 2)
			c1 = parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB");
		else if (ic == 3)
			c1 = parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB");
		else if (ic == 4)
			c1 = parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB");
		else
			c1 = Color.white;
		return c1;
	}

	// Kazanan animasyonu bitene kadar bekler
	public void oyunBitti() {
		while (MasaPanel.animateKazananTimer != null && MasaPanel.animateKazananTimer.isRunning()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
	}


	public void oyunBitti(final String elTuru, final String tur, final String move, final String playerno, final String playername, final String tas, final String oynanan) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				int m = Integer.valueOf(move).intValue();
				int t = Integer.valueOf(tas).intValue();
				int p = Integer.valueOf(playerno).intValue();
				if (!playerno.equals(parent.place) && t >= 0 && t < seri.length) {
					if (m != 3) {
						int o = Integer.valueOf(oynanan).intValue();
						if (o >= 0 && o < seri.length) {
							if (seri[o][0] != -1)
								seri[o][0] = p;
							seri[o][3] = -1;
						}
					} 

					// Bitiren tas bitme bolgesinde gosteriliyor
					Color c = getTasColor(seri[t][4]);
					MasaPanel.TasArray[t] = new Tas(t, MasaPanel.bitmebolgesi.x, MasaPanel.bitmebolgesi.y, seri[t][5], c, true, false, MasaPanel);
					MasaPanel.panel.setLayer(MasaPanel.TasArray[t], JLayeredPane.DEFAULT_LAYER.intValue());
					MasaPanel.panel.add(MasaPanel.TasArray[t]);
					MasaPanel.panel.moveToFront(MasaPanel.TasArray[t]);
					MasaPanel.panel.validate();
					MasaPanel.panel.repaint();
					MasaPanel.TasArray[t].oynatilabilirmi = false;
					if (seri[t][0] != -1)
						seri[t][0] = p + 5;
					seri[t][3] = -1;

					// 101 turu oyun degilse kazananin eli tahtada gosteriliyor
					if (!isA101KindGame()) {
						MasaPanel.kazananTahta = new JLayeredPane();
						MasaPanel.panel.setLayer(MasaPanel.kazananTahta, JLayeredPane.MODAL_LAYER.intValue());
						MasaPanel.kazananTahta.setBounds(85, 100, 616, 87);
						MasaPanel.panel.add(MasaPanel.kazananTahta);

						MasaPanel.kazananTahta.setLayer(MasaPanel.kazanan, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
						MasaPanel.kazanan.setBounds(0, 0, 616, 87);
						MasaPanel.kazananTahta.add(MasaPanel.kazanan);
						MouseListener ml = new MouseListener() {

							// Tiklaninca kazanan tahtasi kapatiliyor
							public void mouseClicked(MouseEvent e) {
								e.consume();
								MasaPanel.removeKazananTahta();
							}

							public void mouseEntered(MouseEvent e) {
								e.consume();
							}

							public void mouseExited(MouseEvent e) {
								e.consume();
							}

							public void mousePressed(MouseEvent e) {
								e.consume();
							}

							public void mouseReleased(MouseEvent e) {
								e.consume();
							}
						};

						MasaPanel.kazananTahta.addMouseListener(ml);
						int y = 0;
						for (int i = 0; i < 106; i++) {
							if (seri[i][0] == p) {
								Color c1 = getTasColor(seri[i][4]);
								int satir = seri[i][1];
								int sutun = seri[i][2];
								if (MasaPanel.TasArray[i] == null) {
									if (satir == 1)
										MasaPanel.TasArray[i] = new Tas(i, 18 + sutun * 30 + sutun
												* 1, 3, seri[i][5], c1, true, false, MasaPanel);
									else
										MasaPanel.TasArray[i] = new Tas(i, 18 + sutun * 30 + sutun
												* 1, 43, seri[i][5], c1, true, false, MasaPanel);
								} else {
									if (satir == 1)
										MasaPanel.TasArray[i].setLocation(18 + sutun * 30 + sutun * 1, 3);
									else
										MasaPanel.TasArray[i].setLocation(18 + sutun * 30 + sutun * 1, 43);
								}

								MasaPanel.TasArray[i].oynatilabilirmi = false;
								MasaPanel.TasArray[i].acikmi = true;
								MasaPanel.kazananTahta.setLayer(MasaPanel.TasArray[i], JLayeredPane.DEFAULT_LAYER.intValue());
								MasaPanel.kazananTahta.add(MasaPanel.TasArray[i]);
								MasaPanel.kazananTahta.moveToFront(MasaPanel.TasArray[i]);
								y++;
								if (y == 14)
									break;
							}
						}
					}
				}
				playVoiceMessage(2);

				String bitisTuru = "";
				if (elTuru.equals("2")) {
					bitisTuru += " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_ELDEN");
				}

				if (tur.equals("1")) {
					bitisTuru += " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_CIFTE");
				}
				if (tur.equals("2")) {
					bitisTuru += " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_OKEY");
				} else if (tur.equals("3")) {
					bitisTuru += " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_OKEY");
				}

				direktShowMasaMsg("_", null, playername + " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_1") + " " + bitisTuru + " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_2"));
			}
		});

	}


	// Baska bir oyuncunun acik pere tas islemesini gosterir
	public void showPerIsleMove(final String player, final StringTokenizer st) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (parent.status == 3 && MasaPanel != null && !player.equals(parent.place)) {
					int p = Integer.valueOf(player).intValue();
					int perID = Integer.valueOf(st.nextToken()).intValue();
					if (perID >= 0 && perID < MasaPanel.openPerBuffer.size()) {
						Per tempPer;
						int t = Integer.valueOf(st.nextToken()).intValue();
						int toLorR = Integer.valueOf(st.nextToken()).intValue();
						if (t < 0 || t >= seri.length || t >= MasaPanel.TasArray.length)
							return;
						if (MasaPanel.TasArray[t] == null) {
							Color c = getTasColor(seri[t][4]);
							MasaPanel.TasArray[t] = new Tas(t, MasaPanel.yer[0].a_rec.x, MasaPanel.yer[0].a_rec.y, seri[t][5], c,
									true, false, MasaPanel);
						}
						MasaPanel.TasArray[t].goToLocation(MasaPanel.yer[0].a_rec.x, MasaPanel.yer[0].a_rec.y); 
						MasaPanel.panel.add(MasaPanel.TasArray[t]);
						MasaPanel.panel.validate();

						playVoiceMessage(3);
						tempPer = (Per) MasaPanel.openPerBuffer.elementAt(perID);
						if (tempPer.tasIsle(MasaPanel.TasArray[t], p, true, toLorR)) {
							MasaPanel.masaAcmaAlani.yenile();
							MasaPanel.perleriYenidenAc();
							enSonElIslenenler.push(new Point3D(t, p, MasaPanel.alinanOkeyID));
						}
					}
				}
			}
		});
	}


	// op == 0 ise parametreler yedekleniyor, degilse yedekten geri yukleniyor
	public void backupParametersAfterFirstHandOpen(int op) {
		if (op == 0) {

			OLDminGameOpenScore = minGameOpenScore;
			OLDminCiftAcmaSayisi = minCiftAcmaSayisi;
			OLDciftAcanVarMi = ciftAcanVarMi;
			OLDactiMi = actiMi;
			OLDperIsleyebilirMi = perIsleyebilirMi;

			OLDcifteButton = cifteButton.isEnabled();

		} else {
			minGameOpenScore = OLDminGameOpenScore;
			minCiftAcmaSayisi = OLDminCiftAcmaSayisi;
			ciftAcanVarMi = OLDciftAcanVarMi;
			actiMi = OLDactiMi;
			perIsleyebilirMi = OLDperIsleyebilirMi;
			cifteButton.setEnabled(OLDcifteButton);
		}
	}


	// Diger oyuncunun actigi perleri masaya yerlestirir
	private void perAcActual(StringTokenizer st) {

		MasaPanel.deSelectPers();
		while (st.hasMoreTokens()) {
			// Per numarasi kullanilmiyor, sadece atlaniyor
			Integer.valueOf(st.nextToken()).intValue();
			int perTasCount = Integer.valueOf(st.nextToken()).intValue();
			if (perTasCount < 0 || perTasCount > st.countTokens())
				break;
			int[] tasArray = new int[perTasCount];

			for (int i = 0; i < perTasCount; i++) {
				int t = Integer.valueOf(st.nextToken()).intValue();
				tasArray[i] = t;

				if (t >= 0 && t < seri.length && t < MasaPanel.TasArray.length) {
					Color c = getTasColor(seri[t][4]);
					if (MasaPanel.TasArray[t] == null) 
					{
						MasaPanel.TasArray[t] = new Tas(t, MasaPanel.yer[0].a_rec.x, MasaPanel.yer[0].a_rec.y, seri[t][5], c,
								true, false, MasaPanel);
					}
					MasaPanel.TasArray[t].acikmi = true; 
					MasaPanel.TasArray[t].oynatilabilirmi = false;
					MasaPanel.panel.setLayer(MasaPanel.TasArray[t], JLayeredPane.DEFAULT_LAYER.intValue());
					MasaPanel.panel.add(MasaPanel.TasArray[t]);
					MasaPanel.panel.moveToFront(MasaPanel.TasArray[t]);
					MasaPanel.TasArray[t].goToLocation(MasaPanel.yer[0].a_rec.x, MasaPanel.yer[0].a_rec.y);
				}
				playVoiceMessage(3);
			}
			MasaPanel.panel.validate();
			MasaPanel.panel.repaint();

			Per tempPer = new Per(MasaPanel, tasArray,perTasCount);
			if (tempPer.isPer()) {
				MasaPanel.tempPerBuffer.addElement(tempPer);
			}
		}

		MasaPanel.perleriAc(false);
	}


	// Baska bir oyuncunun per acmasini gosterir
	public void showPerAcMove(final String player, final StringTokenizer st) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (parent.status == 3 && MasaPanel != null) {
					int p = Integer.valueOf(player).intValue();

					String sd = st.nextToken();
					if (!player.equals(parent.place)) {
						int mt = Integer.valueOf(st.nextToken()).intValue();
						int mcs = Integer.valueOf(st.nextToken()).intValue();
						if (sd.equals("2")) {
							ciftAcanVarMi = true;
							if (katlamali && minCiftAcmaSayisi < mcs) {
								minCiftAcmaSayisi = mcs;
								MasaPanel.updateCurrentMinAcmaLabel();
							}
						}
						if (sd.equals("1"))
							if (minGameOpenScore < mt) {
								if (katlamali) {
									minGameOpenScore = mt;
								}
								MasaPanel.updateCurrentMinAcmaLabel();
							}
						perAcActual(st);
						if (!MasaPanel.firstmove) {
							MasaPanel.firstmove = true;
						}

						MasaPanel.updateKalanTasSayisi();
					}
					onPlayerName(p); 
				}
			}
		});

	}
}
