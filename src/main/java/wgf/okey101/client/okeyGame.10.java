package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

class okeyGame extends JFrame
{
    okeyclient parent;

    OyunMasa MasaPanel;

    JLabel statusLabel;

    boolean Turn = false;

    int seri[][] = new int[106][8]; //*{0}Yeri
    //*            3:deste sırası
    //*            4:tas rengi
    //*            5:tas sayısı
    //*            6:yerlestigi X pos
    //*            7:yerlestigi Y pos
    int ihaleyiAlaninEsi = -1;

    int sirakimde = -1;

    boolean masaSahibininEliAcik = false;

    boolean isSettingDefine = false;

    int yerdekiTasSayisi = 21;

    int MASA_SAHIBI_PLACE = 0;

    static final int matrixYerlesim[][] =
    {
      {
        0, 1, 3, 2
      },
      {
          2, 0, 1, 3
      },
      {
          3, 2, 0, 1
      },
      {
          1, 3, 2, 0
      }
    }; ;

    static final int matrixAtilanlar[][] =
    {
        {
          1, 0, 2, 3
        },
    {
        3, 1, 0, 2
    },
      {
        2, 3, 1, 0
      },
    {
        0, 2, 3, 1
    }
    }; ;

    int KOZ = 3;

    public void showMove(final String ms, final String move, final String player, final String tas, final String oynanan) throws
      Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                if (parent.status == 3 && MasaPanel != null)
                {
                    int m = Integer.valueOf(move);
                    int t = Integer.valueOf(tas);
                    int p = Integer.valueOf(player);
                    int masa_sahibi = Integer.valueOf(ms) + 1;
                    MASA_SAHIBI_PLACE = masa_sahibi;
                    if (parent.status == 3 && MasaPanel != null)
                    {

                        // batak
                        if (isABatakGame())
                        {
                            int place = getPlaceOnWatchEye();
                            int to = MasaPanel.getNextSlot();
                            if (MasaPanel.putToNextSlot(t))
                            {
                                if (MasaPanel.TasArray[t] != null)
                                {
                                    BatakTas bt = (BatakTas) MasaPanel.TasArray[t];
                                    bt.yanmi = false;

                                    bt.acikmi = true;
                                    bt.goToLocation(MasaPanel.atilanlar[to].x,
                                      MasaPanel.atilanlar[to].y, true);
                                    bt.repaint();

                                }

                                seri[t][0] = 0;
                                seri[t][6] = MasaPanel.atilanlar[to].x;
                                seri[t][7] = MasaPanel.atilanlar[to].y;
                                sortCards(p);
                            }
                            if (MasaPanel.TasArray[t] != null)
                            {
                                MasaPanel.TasArray[t].oynatilabilirmi = false;
                            }
                            int toP;
                            if (p != 3)
                            {
                                toP = (p + 1) % 4 - 1;
                            }
                            else
                            {
                                toP = (3);
                            }

                            if (oynanan != null)
                            {
                                if (move.equals("1"))
                                {
                                    try
                                    {
                                        Thread.sleep(1500);
                                    }
                                    catch (Exception e)
                                    {
                                    }
                                }
                                toP = Integer.valueOf(oynanan).intValue() - 1;
                                MasaPanel.animateKazanan(place, toP);
                            }
                            sirakimde = toP + 1;
                            newSira(place, toP);

                        }

                        else
                        {
                            if (player.equals(parent.place) || parent.place.equals("5"))
                            {
                                if (parent.place.equals("5"))
                                {
                                    if (m != 3 && p != masa_sahibi)
                                    {

                                        int o = Integer.valueOf(oynanan);
                                        if (seri[o][0] != -1)
                                        {
                                            seri[o][0] = p;
                                        }
                                        if (MasaPanel.TasArray[o] != null)
                                        {
                                            if (m == 0)
                                            {
                                                MasaPanel.changeYer(MasaPanel.TasArray[o]);
                                            }

                                            if (seri[o][0] != -1)
                                            {
                                                MasaPanel.panel.remove(MasaPanel.TasArray[o]);
                                            }
                                        }

                                        seri[o][3] = -1; //* SIRANI ELDEN CIKAR
                                    }
                                    else if (m != 3 && p == masa_sahibi)
                                    {

                                        int o = Integer.valueOf(oynanan);
                                        Point point = MasaPanel.findPlaceOnTahtaFromEnd();
                                        if (seri[o][0] != -1)
                                        {
                                            seri[o][0] = p;

                                            if (MasaPanel.TasArray[o] != null)
                                            {
                                                if (m == 0)
                                                {
                                                    MasaPanel.changeYer(MasaPanel.TasArray[o]);
                                                }
                                                MasaPanel.TasArray[o].setLocation(point.x, point.y); //!LOCATION TANIMLA
                                                MasaPanel.TasArray[o].a_rec.x = point.x;
                                                MasaPanel.TasArray[o].a_rec.y = point.y;
                                                MasaPanel.TasArray[o].oynatilabilirmi = false;

                                                MasaPanel.TasArray[o].acikmi = masaSahibininEliAcik;
                                                MasaPanel.TasArray[o].setVisible(
                                                  masaSahibininEliAcik);
                                                playVoiceMessage(3);
                                            }
                                        }

                                        seri[o][3] = -1; //* SIRANI ELDEN CIKAR
                                    }

                                    int to = matrixAtilanlar[p - 1][masa_sahibi - 1];
                                    Color c = getTasColor(seri[t][4]);

                                    seri[t][0] = p + 4;
                                    seri[t][3] = -1;
                                    if (p == masa_sahibi &&
                                      MasaPanel.TasArray[t] != null)
                                    { //yere atmis
                                        MasaPanel.TasArray[t].setLocation(
                                          MasaPanel.atilanlar[to].getLocation().x,
                                          MasaPanel.atilanlar[to].getLocation().y);
                                        MasaPanel.TasArray[t].oynatilabilirmi = false;
                                        MasaPanel.TasArray[t].acikmi = true;
                                    }
                                    else
                                    {
                                        MasaPanel.TasArray[t] = new Tas(t,
                                          MasaPanel.atilanlar[to].getLocation().x,
                                          MasaPanel.atilanlar[to].getLocation().y,
                                          seri[t][5], c, true, false, MasaPanel);
                                        MasaPanel.panel.setLayer(MasaPanel.
                                          TasArray[t],
                                          JLayeredPane.DEFAULT_LAYER.intValue());
                                        MasaPanel.panel.add(MasaPanel.TasArray[t]);
                                    }
                                    MasaPanel.panel.moveToFront(MasaPanel.
                                      TasArray[t]);

                                    setSira(masa_sahibi-1, p % 4);
                                    MasaPanel.updateKalanTasSayisi();
                                    //* geneli buradan seyreden...
                                }
                                else if (m == 1 && player.equals(parent.place))
                                {
                                    int o = Integer.valueOf(oynanan);
                                    int from = matrixYerlesim[Integer.valueOf(parent.
                                      place).intValue() -
                                      1][Integer.valueOf(parent.place).intValue() -
                                      1];
                                    if (MasaPanel.TasArray[o] != null)
                                    {
                                        MasaPanel.cifteAtilanlar[from].
                                          removeItem(MasaPanel.TasArray[o].s);
                                    }
                                }
                            }
                            else
                            {

                                if (m != 3)
                                {
                                    int o = Integer.valueOf(oynanan);
                                    if (seri[o][0] != -1)
                                    {
                                        seri[o][0] = p;
                                    }
                                    if (MasaPanel.TasArray[o] != null)
                                    {
                                        if (m == 0)
                                        {
                                            MasaPanel.changeYer(MasaPanel.
                                              TasArray[o]);
                                        }
                                        if (m == 1)
                                        {
                                            int from = matrixYerlesim[Integer.valueOf(parent.
                                              place).intValue() -
                                              1][p - 1];
                                            MasaPanel.cifteAtilanlar[from].
                                              removeItem(MasaPanel.TasArray[o].s);
                                        }

                                        if (seri[o][0] != -1)
                                        {
                                            MasaPanel.panel.remove(MasaPanel.
                                              TasArray[o]);
                                            MasaPanel.panel.validate();
                                            MasaPanel.panel.repaint();
                                        }
                                    }
                                    seri[o][3] = -1; //* SIRANI ELDEN CIKAR
                                }
                                int to = matrixAtilanlar[p - 1][Integer.valueOf(
                                  parent.place).intValue() - 1];
                                Color c = getTasColor(seri[t][4]);
                                if (seri[t][0] != -1)
                                {
                                    seri[t][0] = p + 4;
                                }
                                seri[t][3] = -1;
                                MasaPanel.TasArray[t] = new Tas(t,
                                  MasaPanel.atilanlar[to].getLocation().x,
                                  MasaPanel.atilanlar[to].getLocation().y, seri[t][5], c, true,
                                  false, MasaPanel);
                                MasaPanel.panel.setLayer(MasaPanel.
                                  TasArray[t],
                                  JLayeredPane.DEFAULT_LAYER.intValue());
                                MasaPanel.panel.add(MasaPanel.TasArray[t]);
                                MasaPanel.panel.validate();
                                MasaPanel.panel.repaint();
                                MasaPanel.TasArray[t].goToLocation(MasaPanel.atilanlar[to].getLocation().x,
                                  MasaPanel.atilanlar[to].getLocation().y);
                                playVoiceMessage(3);

                                MasaPanel.cifteAtilanlar[to].addItem(MasaPanel.TasArray[t].s);
                                MasaPanel.TasArray[t].oynatilabilirmi = false;
                                setSira(Integer.valueOf(parent.place).intValue() - 1, p % 4);
                                if (Integer.valueOf(parent.place).intValue() == (p % 4) + 1
                                  && parent.statusInMasa != 3)
                                {
                                    play();
                                    MasaPanel.TasArray[t].oynatilabilirmi = true;
                                    MasaPanel.gelenTas = MasaPanel.TasArray[t];
                                }
                                else
                                {
                                    waitTurn();
                                }
                                MasaPanel.updateKalanTasSayisi();
                            }

                        }
                        MasaPanel.panel.validate();
                        MasaPanel.panel.repaint();
                    }
                };
            }
        });
    }

    public void newSira(int p, int toP)
    {
        setSira(p - 1, toP);
        if (p != 5)
        {
            if ( (p - 1) == toP)
            {
                play();
            }
            else
            {
                waitTurn();
            }
        }
    }

    public int getTasID(Tas t)
    {
        if (t != null)
        {
            return t.getTasID();
        }
        else
        {
            return -1;
        }
    }

    public void yeniYer(final java.util.StringTokenizer st) throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                if (parent.status == 3 && MasaPanel != null)
                {
                    int no;
                    for (no = 0; no < yerdekiTasSayisi - 1; no++)
                    {
                        int tas = Integer.valueOf(st.nextToken());
                        int sira = Integer.valueOf(st.nextToken());
                        seri[tas][0] = 0;
                        seri[tas][3] = sira;
                    }
                    MasaPanel.drawYer();

                    for (int i = 0; i < 4; i++)
                    {
                        MasaPanel.cifteAtilanlar[i].removeAllItems();
                        MasaPanel.cifteAtilanlar[i].addItem(" ");
                    }

                    int dont = Integer.valueOf(st.nextToken());

                    for (int i = 0; i < 106; i++)
                    {
                        if (MasaPanel.TasArray[i] != null)
                        {
                            if (seri[i][0] == 0 || seri[i][3] == yerdekiTasSayisi) //yerdekilerle dondurulen taşların
                            //hepsini atacan [o dondurulen haric]
                            {
                                if (i != dont)
                                {
                                    MasaPanel.panel.remove(MasaPanel.TasArray[i]);
                                    MasaPanel.TasArray[i] = null;
                                }
                                if (seri[i][3] == yerdekiTasSayisi)
                                {
                                    Color c = getTasColor(seri[i][4]);
                                    MasaPanel.yer[0].tasNum = seri[i][5];
                                    ( (Tas) MasaPanel.yer[0]).numColor = c;
                                    MasaPanel.yer[0].acikmi = true;
                                    MasaPanel.yer[0].setTasID(i);
                                    MasaPanel.TasArray[i] = MasaPanel.yer[0];
                                    seri[i][6] = MasaPanel.TasArray[i].a_rec.x;
                                    seri[i][7] = MasaPanel.TasArray[i].a_rec.y;
                                }
                            }
                        }
                    }
                    validate();
                    repaint();

                    int yerlocation = 0;

                    for (int i = 0; i < 106; i++)
                    {
                        if (seri[i][0] == 0 && seri[i][3] != yerdekiTasSayisi &&
                          i != dont)
                        {
                            Color c = getTasColor(seri[i][4]);
                            yerlocation = yerdekiTasSayisi - seri[i][3]; //* TERSTEN

                            MasaPanel.yer[yerlocation].tasNum = seri[i][5];
                            ( (Tas) MasaPanel.yer[yerlocation]).numColor = c;
                            MasaPanel.yer[yerlocation].setTasID(i);
                            MasaPanel.TasArray[i] = MasaPanel.yer[yerlocation];
                            MasaPanel.TasArray[i].setTasID(i);
                            seri[i][6] = MasaPanel.TasArray[i].a_rec.x;
                            seri[i][7] = MasaPanel.TasArray[i].a_rec.y;

                            if (seri[i][3] == 1)
                            {
                                MasaPanel.yerdekiTas = MasaPanel.TasArray[i];
                                if (Turn)
                                {
                                    MasaPanel.yerdekiTas.oynatilabilirmi = true;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void showPartnerHand(int ihAl)
    {
        int ihAlPartner = (ihAl + 2) % 4 + 1;
        for (int i = 0; i < 52; i++)
        {
            if (seri[i][0] == ihAlPartner)
            {
                if (MasaPanel.TasArray[i] != null)
                {
                    MasaPanel.TasArray[i].acikmi = true;
                    MasaPanel.TasArray[i].oynatilabilirmi = true;
                }
            }
        }
        sortCards(ihAlPartner);
        ihaleyiAlaninEsi = ihAlPartner;
    }

    public void askKoz()
    {
        final JDialog kozSorDialog = new JDialog(this, parent.parent.getString(
          "PANEL.ASK_TRUMP.TITLE"),
          true);
        kozSor inv = new kozSor(this, kozSorDialog);
        kozSorDialog.setBackground(parent.parent.getColor(
          "APPLET.INVITE.COLOR.BGC.RGB"));
        kozSorDialog.setMinimumSize(new Dimension(218, 135));
        kozSorDialog.setUndecorated(true);

        if (!okey101Baglan.PROGRAM_MODE)
        {
            kozSorDialog.setAlwaysOnTop(true); //APPLET MODE
        }

        kozSorDialog.add(inv);
        kozSorDialog.pack();
        kozSorDialog.setLocation(parent.gameWindow.getLocation().x +
                                 parent.gameWindow.getSize().width / 2 -
                                 218 /
                                 2 - 40,
                                 parent.gameWindow.getLocation().y +
                                 parent.gameWindow.getSize().height / 2 -
                                 135 /
                                 2 - 60);
        kozSorDialog.show();
        KOZ = inv.getSelectedKoz();
        parent.send("108:" + KOZ);
    }

    public void exchangeDefine(int cplace, StringTokenizer st)
    {

        showMasaMsgByStyleName("_", "adminStyle", parent.parent.getString("MESSAGE.DEFINE_EXCHANGED"));
        statusLabel.setText(parent.parent.getString("MESSAGE.DEFINE_EXCHANGED"));
        int p = getPlaceOnWatchEye();
        int y = 0;
        for (int i = 0; i < 52; i++)
        {
            if (seri[i][0] == -2)
            {
                seri[i][0] = cplace;
                BatakTas bt = ((BatakTas) MasaPanel.TasArray[i]);
                bt.oynatilabilirmi = bt.acikmi = Integer.valueOf(parent.place).intValue() == cplace;
                y = gameSiraMatrix[p - 1][seri[i][0] - 1];
                bt.yanmi = (y == 1 || y == 3);
            }

        }

        int c = 0;
        int bulunanDefine = 0;
        while (st.hasMoreTokens())
        {
            c = Integer.valueOf(st.nextToken());
            BatakTas bt = ( (BatakTas) MasaPanel.TasArray[c]);
            seri[c][0] = -2;
            if (bt != null)
            {

                bt.yanmi = false;
                bt.acikmi = false;
                bt.oynatilabilirmi = false;

                bt.goToLocation(MasaPanel.defineLocation.x + bulunanDefine * 5,
                  MasaPanel.defineLocation.y - bulunanDefine * 5, true);
                bulunanDefine++;

                if (Integer.valueOf(parent.place).intValue() == cplace)
                {
                    MasaPanel.definePanel.remove(bt);
                    MasaPanel.panel.setLayer(bt,
                      JLayeredPane.DEFAULT_LAYER.intValue());
                    MasaPanel.panel.add(bt);
                }

            }
        }
        sortCards(cplace);

        MasaPanel.repaint();
    }

    public void askDefine()
    {
        isSettingDefine = true;
        MasaPanel.addDefinePanel();
    }

    static final int gameSiraMatrix[][] =
    {
      {
        0, 1, 2, 3
      },
      {
          3, 0, 1, 2
      },
      {
          2, 3, 0, 1
      },
      {
          1, 2, 3, 0
      }
    }; ;

}
