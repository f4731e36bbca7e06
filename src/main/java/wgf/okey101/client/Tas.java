/*
 * Implements a draggable tile panel whose face value, color and state flags (acikmi,
 * oynatilabilirmi, yereAcildiMi, okeyMi) choose the icon drawn on each repaint. setTasLocation
 * handles a drop. It compares the drop point with the tile's remembered bounds in a_rec to decide
 * whether to take the tile from atilanlar[0] or cekmebolgesi, rearrange it on the istaka, discard
 * it or finish with it. Every move goes through goToLocation or goBack, which keep a_rec and the
 * on-screen position in step. The tile shares state with its OyunMasa: the aldi/cekti/baslangic
 * flags, TasArray, the istaka rectangles, and the game.seri row found through game.getTasID(this).
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

class Tas extends JPanel {

	OyunMasa parent;
	/**
	 * Logical position used for every hit test. A drag can move the panel away from it, and goBack
	 * restores the panel from it, so only goToLocation or an explicit reassignment should change
	 * it.
	 */
	Rectangle a_rec;

	/**
	 * tasNum -1 marks a joker in setS, setTasIcon and the take confirmation. Any other value is
	 * used as a 1-based index into the image arrays.
	 */
	int tasNum = 0, tasNormalizedNum = 0;
	protected int tasID = -1;
	Color numColor;
	/**
	 * Location a_rec held before its last goToLocation, or before geriTopla moved it to the tahta.
	 */
	int oldx = 0, oldy = 0;
	boolean acikmi, oynatilabilirmi, yereAcildiMi, okeyMi = false;
	String s = "";
	JLabel tasImg;
	/**
	 * While true, paintComponent skips setTasIcon so the filtered icon set by disableForAdd is not
	 * replaced.
	 */
	private boolean disabledForAdd = false;
	static final int TAS_W = 30;
	static final int TAS_H = 38;
	static final int TAS_SMALL_W = 20;
	static final int TAS_SMALL_H = 28;

	/**
	 * numColor stays null and setS is not called here. With acikmi false, setTasIcon only reads
	 * kapaliTasImg.
	 */
	public Tas(int id, int x, int y, OyunMasa m) {
		super(true);
		// a_rec will remember x,y value for location
		parent = m;
		tasID = id;
		a_rec = new Rectangle(x, y, TAS_W, TAS_H);
		acikmi = false;
		oynatilabilirmi = false;
		yereAcildiMi = false;
		oldx = x;
		oldy = y;
		// A null layout means tasImg is placed only by its explicit setBounds, matching the panel
		// size.
		setLayout(null);
		tasImg = new JLabel();
		setBorder(null);
		tasImg.setBounds(0, 0, TAS_W, TAS_H);
		this.setBounds(x, y, TAS_W, TAS_H);
		this.add(tasImg);
		this.setOpaque(false);
		this.setDoubleBuffered(true);

	}

	/**
	 * setS runs last because it reads numColor and tasNum, which must already be assigned.
	 */
	public Tas(int id, int x, int y, int num, Color c, boolean acik, boolean oynat, OyunMasa m) {
		super(true);
		parent = m;
		tasID = id;
		a_rec = new Rectangle(x, y, TAS_W, TAS_H);
		oldx = x;
		oldy = y;
		tasNum = num;
		numColor = c;
		acikmi = acik;
		oynatilabilirmi = oynat;
		yereAcildiMi = false;
		setLayout(null);
		tasImg = new JLabel();
		setBorder(null);
		tasImg.setBounds(0, 0, TAS_W, TAS_H);
		this.setBounds(x, y, TAS_W, TAS_H);
		this.add(tasImg);
		this.setOpaque(false);
		this.setDoubleBuffered(true);
		setS();
	}

	public void setTasID(int id) {
		tasID = id;
	}

	public int getTasID() {
		return tasID;
	}

	/**
	 * Red 2-pixel border on the image label plus voice message 3. removeBorder clears it.
	 */
	public void addBorder() {
		select(Color.red);
		parent.game.playVoiceMessage(3);
	}

	public void removeBorder() {
		deSelect();
	}

	public void select(Color c) {
		tasImg.setBorder(BorderFactory.createLineBorder(c, 2));
		tasImg.repaint();
	}

	public void deSelect() {
		tasImg.setBorder(null);
		tasImg.repaint();
	}

	/**
	 * Place "5" maps to MASA_SAHIBI_PLACE; any other place is parsed as an int. Example: place "2"
	 * with toplayanOyuncu 2 brings the tile to the local tahta. With toplayanOyuncu 3 the TasArray
	 * entry is removed from the panel instead.
	 */
	public void geriTopla(int toplayanOyuncu) {

		int pPlace;
		if (parent.game.parent.place.equals("5")) {
			pPlace = parent.game.MASA_SAHIBI_PLACE;
		} else {
			pPlace = Integer.valueOf(parent.game.parent.place);
		}

		yereAcildiMi = false;
		acikmi = false;
		oynatilabilirmi = false;
		int j = parent.game.getTasID(this);
		// Records the collecting player as the owner in column 0 of this tile's seri row.
		parent.game.seri[j][0] = toplayanOyuncu;
		tasImg.resize(TAS_W, TAS_H);
		this.resize(TAS_W, TAS_H);
		// Called with false to rebuild the icon unfiltered after the flags above changed.
		disableForAdd(false);
		if (toplayanOyuncu == pPlace) {
			oldx = a_rec.x;
			oldy = a_rec.y;
			// / ceken oyuncunun eline getiriyoruz..
			Point p = parent.findPlaceOnTahtaFromBeginning();
			a_rec = new Rectangle(p.x, p.y, TAS_W, TAS_H);
			setLocation(a_rec.x, a_rec.y);
			// For place "5" the tile's openness follows masaSahibininEliAcik and it is never made
			// playable.
			if (parent.game.parent.place.equals("5")) {
				acikmi = parent.game.masaSahibininEliAcik;
				oynatilabilirmi = false;
			} else {
				acikmi = true; // ceken acik
				oynatilabilirmi = true;
			}
			parent.panel.setLayer(this, JLayeredPane.DEFAULT_LAYER.intValue());
			parent.panel.moveToFront(this);
			repaint();

		} else {
			parent.panel.remove(parent.TasArray[j]);
		}
		parent.game.playVoiceMessage(3);
	}

	/**
	 * setTasIcon runs first so the filter is applied to a freshly chosen icon. Without it,
	 * repeated calls would filter an already filtered image. If no icon is set, nothing is
	 * filtered.
	 */
	public void disableForAdd(boolean value) {
		setTasIcon();
		disabledForAdd = value;
		if (disabledForAdd && tasImg.getIcon() != null) {
			tasImg.setIcon(new ImageIcon(createImage(new FilteredImageSource(
					((ImageIcon) tasImg.getIcon()).getImage().getSource(),
					parent.tasFilter))));
		}
	}

	/**
	 * seri[j][0] = -1 clears the owner. The tile shrinks to the small size, and goToLocation moves
	 * both a_rec and the panel.
	 */
	public void yereAc(Rectangle yerRect) {
		this.removeBorder();
		yereAcildiMi = true;
		acikmi = true;
		oynatilabilirmi = false;
		int j = parent.game.getTasID(this);
		parent.game.seri[j][0] = -1;
		tasImg.resize(TAS_SMALL_W, TAS_SMALL_H);
		this.resize(TAS_SMALL_W, TAS_SMALL_H);
		goToLocation(yerRect.x, yerRect.y);
	}

	/**
	 * px, py is the drop point, while a_rec still holds where the tile was before the drag. Each
	 * test on a_rec therefore asks where the tile came from. The branch order decides which rule
	 * wins when areas overlap.
	 */
	public void setTasLocation(int px, int py) {

		if (parent.tahta.inside(px, py)) {
			boolean in = false;
			int location = -1;
			// Stops at the first istaka slot containing the drop point. location stays -1 if none
			// does, and that case falls to goBack.
			for (int i = 0; !in && i < parent.istaka.length; i++) {
				if ((parent.istaka[i].inside(px, py))) {
					in = true;
					location = i;
				}
			}
			// Eger istaka icindeyse
			if (in) {
				// Eger tasin bulundugu yer bos ise tasi koy.
				if (!parent.occupied(px, py) && (parent.yerdekiTas != null)) {
					// A tile from atilanlar[0] may be taken only on our turn before any take or
					// draw. The prompt uses the joker message when tasNum is -1, otherwise s plus
					// the take message.
					if (parent.atilanlar[0].inside(a_rec.x, a_rec.y)) {
						boolean alsonuc = false;
						if (parent.game.Turn && !parent.aldi && !parent.cekti) {
							if (tasNum == -1) {
								alsonuc = parent.game.oyunUyarilari(0,
										parent.game.parent.parent
												.getString("MESSAGE.CONFIRM.TAKE_JOKER"));
							} else {
								alsonuc = parent.game.oyunUyarilari(0, s
										+ " "
										+ parent.game.parent.parent
												.getString("MESSAGE.CONFIRM.TAKE_PIECE"));
							}
							if (alsonuc) {
								takeThisTas(true, location);
							} else {
								goBack();
							}
						} else {
							goBack();
						}
					} else if (parent.cekmebolgesi.inside(a_rec.x, a_rec.y)) {
						if (parent.game.Turn && !parent.cekti && !parent.aldi) {
							boolean alsonuc = parent.game
									.oyunUyarilari(
											0,
											parent.game.parent.parent
													.getString("MESSAGE.CONFIRM.TAKE_PIECE_FROM_DECK"));
							if (alsonuc) {
								takeThisTas(false, location);
							} else {
								goBack();
							}
						} else if (parent.game.Turn
								&& (parent.cekti || parent.aldi)
								&& (parent.yerdekiTas != this)) {
							goToLocation(
									parent.istaka[location].getLocation().x,
									parent.istaka[location].getLocation().y);
							oynatilabilirmi = true;
							removeBorder();
						} else {
							goBack();
						}
					} else {
						goToLocation(parent.istaka[location].getLocation().x,
								parent.istaka[location].getLocation().y);
						oynatilabilirmi = true;
						removeBorder();
					}

				} else {
					// Eger hala hareketsiz ve tahtada ise
					if (parent.tahta.inside(a_rec.x, a_rec.y)
							&& (parent.game.seri[parent.game.getTasID(this)][0] == Integer
									.valueOf(parent.game.parent.place))) {

						tasUstunde(location);
					} else {

						Point gotop = parent.findPlaceOnTahtaFromEnd();
						setTasLocation(gotop.x, gotop.y);
						tasUstunde(location);
					}
					removeBorder();
				}
			} else {
				goBack();
			}

		} else if (parent.tahta.inside(a_rec.x, a_rec.y)
				&& (parent.atilanlar[1].inside(px, py) || parent.bitmebolgesi
						.inside(px, py))
				&& (!parent.game.Turn)) {
			parent.game.oyunUyarilari(1, parent.game.parent.parent
					.getString("MESSAGE.NOT_YOUR_TURN"));
			goBack();
		} else if (parent.tahta.inside(a_rec.x, a_rec.y)
				&& (parent.atilanlar[1].inside(px, py) || parent.bitmebolgesi
						.inside(px, py))
				&& (parent.game.Turn)
				&& (!parent.baslangic && !parent.aldi && !parent.cekti)) {
			parent.game.oyunUyarilari(1, parent.game.parent.parent
					.getString("MESSAGE.15_PIECES"));
			goBack();
		} // Eger bossa ve baslanginic ise veya zaten cektiyse veya aldiysa
		// oyundan at..
		else if (parent.tahta.inside(a_rec.x, a_rec.y)
				&& parent.atilanlar[1].inside(px, py)
				&& (parent.game.Turn)
				&& (parent.baslangic || parent.aldi || parent.cekti)) {
			removeBorder();
			parent.tasAt(this, true);
		} // Eger bos bir yerde biten bolgesine birakilmakta ise
		else if (parent.tahta.inside(a_rec.x, a_rec.y) // tas oyun
														// tahtasi sinirlari
														// icinde ise
				&& (parent.bitmebolgesi.inside(px, py)) && (acikmi) && // Acık taş ise
				(parent.game.Turn)
				&& (parent.baslangic || parent.aldi || parent.cekti)) {
			removeBorder();
			parent.sonTaslaOyunuBitir(this);
		} // Eger tahtadan digar dusurulüyorsa baslangic yerine gonder.
		else {
			goBack();
		}

		// Every branch ends here, so the parent is revalidated even after goBack.
		parent.validate();
		parent.repaint();

	}

	/**
	 * isAldi true marks a take from the discard side. false calls changeYer before setting cekti.
	 */
	private void takeThisTas(boolean isAldi, int location) {
		if (isAldi) {
			parent.aldi = true;
		} else {
			parent.changeYer(this);
			parent.cekti = true;
		}
		int j = parent.game.getTasID(this);
		parent.TasArray[j].acikmi = true;
		if (parent.yerdekiTas != null) {
			parent.yerdekiTas.oynatilabilirmi = false;
		}
		if (parent.gelenTas != null) {
			parent.gelenTas.oynatilabilirmi = false;
		}
		goToLocation(parent.istaka[location].getLocation().x, parent.istaka[location].getLocation().y);
		oynatilabilirmi = true;
		acikmi = true;
		setS();
		parent.oynananTas = this;
		parent.game.seri[j][0] = Integer.valueOf(parent.game.parent.place);
		// Must follow goToLocation because findIstakadakiYer reads the updated a_rec. Example: y =
		// ISTAKA_BOYUTU + 3 gives row 2, column 3, and y = 4 gives row 1, column 4.
		int y = this.findIstakadakiYer();
		if (y < OyunMasa.ISTAKA_BOYUTU) {
			parent.game.seri[j][1] = 1;
			parent.game.seri[j][2] = y;
		} else {
			parent.game.seri[j][1] = 2;
			parent.game.seri[j][2] = y - OyunMasa.ISTAKA_BOYUTU;
		}
		parent.game.seri[j][3] = -1;
		parent.game.seri[j][6] = a_rec.x;
		parent.game.seri[j][7] = a_rec.y;
		// The seri row also stores -1 in column 3 and the new a_rec coordinates in columns 6 and
		// 7.
		parent.updateKalanTasSayisi();
		removeBorder();
		parent.game.setIstakaPositions();
	}

	/**
	 * location is the target slot and location1 the slot holding the tile's pre-drop a_rec, or -1
	 * if none. Shifting is tried first; a swap with the target's occupant is the fallback.
	 */
	private void tasUstunde(int location) {
		// baska tas yoksa tasin konulduğu yere gore indexi
		// bulunuyor.
		boolean in1 = false;
		int location1 = -1;
		for (int i1 = 0; !in1 && i1 < parent.istaka.length; i1++)
			if ((parent.istaka[i1].inside(a_rec.x, a_rec.y))) {
				in1 = true;
				location1 = i1;
			}

		// Tas konulan yere gore other tiles iterate yaparak kaydiriliyor.. (1)
		if (!tasKaydir(location1, location)) {// digerleri (1) den dolayı
												// kaydirilamadiysa
			yerDegistir(location, location1);
		}
	}

	/**
	 * The search is confined to the istaka half containing location, looking right first, then
	 * left. It returns false only when no free slot exists. If an exception occurs it returns true
	 * after goBack so the caller does not also swap.
	 */
	public boolean tasKaydir(int currentLocation, int location) {
		boolean ret = true;
		try {
			int leftEnd, rightEnd;
			// hangi bloga ait ?
			if (location < (parent.istaka.length / 2)) {
				leftEnd = 0;
				rightEnd = (parent.istaka.length / 2) - 1;
			} else {
				leftEnd = parent.istaka.length / 2;
				rightEnd = parent.istaka.length - 1;
			}
			int[] elindekiler = parent.getElindekiler();

			// tasın konulduğu yere göre yakın boş yeri bul
			int bosYer = parent.findBosIstakaLocation(elindekiler, location, 1, rightEnd, currentLocation);
			if (bosYer == -1) {
				bosYer = parent.findBosIstakaLocation(elindekiler, location, -1, leftEnd, currentLocation);
			}
			if (bosYer == -1) {
				ret = false;
			} else {
				int toTas;

				// Walking from the gap toward location moves each tile into the slot just vacated.
				// Example: location 2, bosYer 5 moves the tiles at 4, 3 and 2 to 5, 4 and 3, then
				// this tile takes slot 2.
				if (bosYer > location) {
					for (int i = bosYer - 1; i >= location; i--) {
						toTas = parent.getElindekiInIstakaPlace(elindekiler, i);
						parent.TasArray[elindekiler[toTas]].goToLocation(
								parent.istaka[i + 1].getLocation().x,
								parent.istaka[i + 1].getLocation().y);

					}
				} else {
					for (int i = bosYer + 1; i <= location; i++) {
						toTas = parent.getElindekiInIstakaPlace(elindekiler, i);
						parent.TasArray[elindekiler[toTas]].goToLocation(
								parent.istaka[i - 1].getLocation().x,
								parent.istaka[i - 1].getLocation().y);
					}
				}
				goToLocation(parent.istaka[location].getLocation().x,
						parent.istaka[location].getLocation().y);

			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = true;
			goBack();
		}

		return ret;
	}

	/**
	 * Swaps with the tile at location by sending it to location1. An out-of-range index (for
	 * example location1 = -1) or an empty target slot sends this tile back.
	 */
	public void yerDegistir(int location, int location1) {
		int toTas;
		if ((location >= 0) && (location1 >= 0)
				&& (location < parent.istaka.length)
				&& (location1 < parent.istaka.length)) {

			int[] elindekiler = parent.getElindekiler();
			toTas = parent.getElindekiInIstakaPlace(elindekiler, location);
			if (toTas > -1) {
				parent.TasArray[elindekiler[toTas]].goToLocation(
						parent.istaka[location1].getLocation().x,
						parent.istaka[location1].getLocation().y);
				goToLocation(parent.istaka[location].getLocation().x,
						parent.istaka[location].getLocation().y);
			} else {
				goBack();
			}

		} else {
			goBack();
		}

	}

	/**
	 * oldx/oldy keep the previous a_rec. The layer change is made only when the tile is a child of
	 * parent.panel, so a removed tile is not re-added.
	 */
	public void goToLocation(int goX, int goY) {
		oldx = a_rec.x;
		oldy = a_rec.y;
		a_rec.setLocation(goX, goY);
		setLocation(goX, goY);
		if (parent.panel.isAncestorOf(this)) {
			parent.panel
					.setLayer(this, JLayeredPane.DEFAULT_LAYER.intValue());
			parent.panel.moveToFront(this);
		}
		parent.game.playVoiceMessage(3);
	}

	/**
	 * Leaves a_rec unchanged and snaps the panel back to it, undoing a drag.
	 */
	public void goBack() {
		this.setLocation(a_rec.x, a_rec.y);		
		parent.panel.setLayer(this, JLayeredPane.DEFAULT_LAYER.intValue());
		parent.panel.moveToFront(this);
		parent.game.playVoiceMessage(3);
	}

	/**
	 * Colors are compared by hashCode, which for java.awt.Color is its packed RGB value. Any color
	 * that matches none of the four types gets the joker label with no number.
	 */
	public void setS() {
		if (numColor.hashCode() == parent.game.parent.parent.getColor(
				"APPLET.PIECES.TYPE_1.RGB").hashCode()) {
			s = parent.game.parent.parent.getString("LABEL.PIECE.BLACK") + " " + tasNum;
		} else if (numColor.hashCode() == parent.game.parent.parent.getColor(
				"APPLET.PIECES.TYPE_2.RGB").hashCode()) {
			s = parent.game.parent.parent.getString("LABEL.PIECE.RED") + " " + tasNum;
		} else if (numColor.hashCode() == parent.game.parent.parent.getColor(
				"APPLET.PIECES.TYPE_3.RGB").hashCode()) {
			s = parent.game.parent.parent.getString("LABEL.PIECE.YELLOW") + " " + tasNum;
		} else if (numColor.hashCode() == parent.game.parent.parent.getColor(
				"APPLET.PIECES.TYPE_4.RGB").hashCode()) {
			s = parent.game.parent.parent.getString("LABEL.PIECE.BLUE") + " " + tasNum;
		} else {
			s = parent.game.parent.parent.getString("LABEL.PIECE.JOKER") + " ";
		}

	}

	/**
	 * Returns the last slot whose top-left corner lies inside a_rec. It returns 0 when none does,
	 * which is indistinguishable from slot 0.
	 */
	public int findIstakadakiYer() {
		int yer = 0;
		for (int i = 0; i < parent.istaka.length; i++) {
			if (a_rec.inside(parent.istaka[i].x, parent.istaka[i].y)) {
				yer = i;
			}
		}
		return yer;
	}

	public boolean checkInside(int x, int y) {
		if (a_rec.inside(x, y)) {
			return true;
		}
		return false;
	}

	/**
	 * The image-array row does not follow the type number: TYPE_2 uses 0, TYPE_4 uses 1, TYPE_3
	 * uses 3 and any other color uses 2. Small images are used once yereAcildiMi is set.
	 */
	private void setTasIcon() {
		if (yereAcildiMi) {
			if (tasNum == -1) {
				tasImg.setIcon(parent.game.parent.jokerSmallImg);
			} else if (okeyMi) {
				tasImg.setIcon(parent.game.parent.kapaliTasSmallImg);
			} else {
				if (numColor.hashCode() == parent.game.parent.parent.getColor(
						"APPLET.PIECES.TYPE_2.RGB").hashCode()) {
					tasImg.setIcon(parent.game.parent.tasSmallImg[0][tasNum - 1]);
				} else if (numColor.hashCode() == parent.game.parent.parent
						.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode()) {
					tasImg.setIcon(parent.game.parent.tasSmallImg[3][tasNum - 1]);
				} else if (numColor.hashCode() == parent.game.parent.parent
						.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode()) {
					tasImg.setIcon(parent.game.parent.tasSmallImg[1][tasNum - 1]);
				} else {
					tasImg.setIcon(parent.game.parent.tasSmallImg[2][tasNum - 1]);
				}
			}
		} else {
			if (acikmi) {
				if (tasNum == -1) {
					tasImg.setIcon(parent.game.parent.jokerImg);
				} else {
					if (numColor.hashCode() == parent.game.parent.parent.getColor(
							"APPLET.PIECES.TYPE_2.RGB").hashCode()) {
						tasImg.setIcon(parent.game.parent.tasImg[0][tasNum - 1]);
					} else if (numColor.hashCode() == parent.game.parent.parent
							.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode()) {
						tasImg.setIcon(parent.game.parent.tasImg[3][tasNum - 1]);
					} else if (numColor.hashCode() == parent.game.parent.parent
							.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode()) {
						tasImg.setIcon(parent.game.parent.tasImg[1][tasNum - 1]);
					} else {
						tasImg.setIcon(parent.game.parent.tasImg[2][tasNum - 1]);
					}
				}
			} else {
				tasImg.setIcon(parent.game.parent.kapaliTasImg);
			}
		}
	}

	/**
	 * Calls paint directly, skipping the default clear that Component.update would do first.
	 */
	@Override
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * The icon is rebuilt from the current flags on every paint unless disabledForAdd keeps the
	 * filtered one.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (g != null) {
			if (!disabledForAdd) {
				setTasIcon();
			}
		}
	}
}
