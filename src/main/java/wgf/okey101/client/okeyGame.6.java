package wgf.okey101.client;

import java.awt.Color;
import java.util.StringTokenizer;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

class okeyGame extends JFrame {

        okeyclient parent = null;
	OyunMasa MasaPanel;
	JLabel statusPanel = new JLabel();
	int[][] seri = new int[106][8];
	boolean cifte,isendimi=false;
	int ihaleyiAlan=-1,ihaleyiAlaninEsi=-1,sirakimde=-1,kacinciOyun=0;
	boolean isGoCanak=false;
	int oyunTuru=0;
	int minGameOpenScore=101,minCiftAcmaSayisi=5,pieceCountOnHand=21,yerdekiTasSayisi=21;
	int actiMi=0;int MASA_SAHIBI_PLACE=0;
	boolean ciftAcanVarMi=false;
	boolean perIsleyebilirMi=false;
	boolean firstHandOpenOfThisPlayer=true;
	final static int[][] gameSiraMatrix = new int[][] {{0,1,2,3},{3,0,1,2},{2,3,0,1},{1,2,3,0}};
        JLabel kelLbl;
        int KOZ = 3;

	// Restores a game that is already in progress from the server's state message.
	public void oyunOrtasi(final StringTokenizer st) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable(){
			public void run(){
				try{
					int p=0;
					int sonOynanan=0;
					int masa_sahibi=Integer.valueOf(st.nextToken()).intValue() + 1;
					int sirakimde=Integer.valueOf(st.nextToken());
					parent.gameWindow.sirakimde=sirakimde;
					String aldiMi="";
					String cektiMi="";
					MASA_SAHIBI_PLACE=masa_sahibi;
					if(parent.place!=null){
						p=getPlaceOnWatchEye();
						cifte=false;
						if(statusPanel!=null)
							MasaPanel.panel.remove(statusPanel);
						for(int i=0;i<4;i++)
							MasaPanel.cifteAtilanlar[i].setEnabled(false);
						parent.status=3;
						// 4 colours, two sets of 13 tiles each
						for(int x=0;x<4;x++){
							for(int k=0;k<2;k++){
								for(int i=k*13;i<13+k*13;i++){
									int z=i+26*x;
									seri[z][0]=Integer.valueOf(st.nextToken());
									seri[z][1]=Integer.valueOf(st.nextToken());
									seri[z][2]=Integer.valueOf(st.nextToken());
									seri[z][3]=Integer.valueOf(st.nextToken());
									seri[z][4]=x+1;
									seri[z][5]=i-k*13+1;
									seri[z][6]=-1;
									seri[z][7]=-1;
								}
							}
						}
						// the two false jokers
						for(int i=0;i<2;i++){
							int z=i+104;
							seri[z][0]=Integer.valueOf(st.nextToken());
							seri[z][1]=Integer.valueOf(st.nextToken());
							seri[z][2]=Integer.valueOf(st.nextToken());
							seri[z][3]=Integer.valueOf(st.nextToken());
							seri[z][4]=5;
							seri[z][5]=-1;
							seri[z][6]=-1;
							seri[z][7]=-1;
						}
						if(!isABatakGame())
							okeyBelirle();
						else
							setBatakSeri(false);
						int sonAtilan=Integer.valueOf(st.nextToken());
						oyunTuru=Integer.valueOf(st.nextToken());
						setMinGameOpenScore();
						minGameOpenScore=Integer.valueOf(st.nextToken());
						minCiftAcmaSayisi=Integer.valueOf(st.nextToken());
						yerdekiTasSayisi=106-(4*pieceCountOnHand+1);
						parent.gameWindow.kacinciOyun=Integer.parseInt(st.nextToken());
						kelLbl.setText(String.valueOf(parent.gameWindow.kacinciOyun) + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));
						enableGameButton();
						MasaPanel.drawYer();
						if(!isABatakGame())
							MasaPanel.updateCurrentMinAcmaLabel();
						if(!isABatakGame()){
							int enbuyuk=50;
							int[][] m={{1,3,2,0},{0,1,3,2},{2,0,1,3},{3,2,0,1}};
							for(int i=0;i<106;i++){
								Color c=getTasColor(seri[i][4]);
								if(seri[i][0]==0 && seri[i][3]!=0){
									// tile still in the pile
									if(seri[i][3]<enbuyuk)
										enbuyuk=seri[i][3];
									if(seri[i][3]==yerdekiTasSayisi){
										MasaPanel.yer[0].tasNum=seri[i][5];
										((Tas)MasaPanel.yer[0]).numColor=c;
										MasaPanel.yer[0].acikmi=true;
										MasaPanel.TasArray[i]=MasaPanel.yer[0];
										MasaPanel.TasArray[i].setTasID(i);
										seri[i][6]=MasaPanel.TasArray[i].a_rec.x;
										seri[i][7]=MasaPanel.TasArray[i].a_rec.y;
									}else if(seri[i][3]>0){
										int yerlocation=yerdekiTasSayisi-seri[i][3];
										MasaPanel.yer[yerlocation].tasNum=seri[i][5];
										((Tas)MasaPanel.yer[yerlocation]).numColor=c;
										MasaPanel.TasArray[i]=MasaPanel.yer[yerlocation];
										MasaPanel.TasArray[i].setTasID(i);
										seri[i][6]=MasaPanel.TasArray[i].a_rec.x;
										seri[i][7]=MasaPanel.TasArray[i].a_rec.y;
										if(seri[i][3]==1)
											MasaPanel.yerdekiTas=MasaPanel.TasArray[i];
									}
									MasaPanel.TasArray[i].setTasID(i);
								}else if(seri[i][0]==p){
									// tile on this player's rack
									if(!parent.place.equals("5")){
										if(seri[i][1]==1){
											MasaPanel.TasArray[i]=new Tas(i,MasaPanel.istaka[seri[i][2]].x,MasaPanel.istaka[seri[i][2]].y,seri[i][5],c,true,true,MasaPanel);
										}else{
											MasaPanel.TasArray[i]=new Tas(i,MasaPanel.istaka[MasaPanel.istaka.length/2+seri[i][2]].x,MasaPanel.istaka[MasaPanel.istaka.length/2+seri[i][2]].y,seri[i][5],c,true,true,MasaPanel);
										}
										seri[i][6]=MasaPanel.TasArray[i].a_rec.x;
										seri[i][7]=MasaPanel.TasArray[i].a_rec.y;
										MasaPanel.panel.setLayer(MasaPanel.TasArray[i],JLayeredPane.DEFAULT_LAYER.intValue());
										MasaPanel.panel.add(MasaPanel.TasArray[i]);
										MasaPanel.panel.moveToFront(MasaPanel.TasArray[i]);
									}
								}else if(seri[i][0]>=5){
									// discarded tile
									int x=m[p-1][seri[i][0]-5];
									MasaPanel.TasArray[i]=new Tas(i,MasaPanel.atilanlar[x].x,MasaPanel.atilanlar[x].y,seri[i][5],c,true,false,MasaPanel);
									seri[i][6]=MasaPanel.TasArray[i].a_rec.x;
									seri[i][7]=MasaPanel.TasArray[i].a_rec.y;
									MasaPanel.panel.setLayer(MasaPanel.TasArray[i],JLayeredPane.DEFAULT_LAYER.intValue());
									MasaPanel.panel.add(MasaPanel.TasArray[i]);
									MasaPanel.panel.moveToFront(MasaPanel.TasArray[i]);
									MasaPanel.cifteAtilanlar[x].addItem(MasaPanel.TasArray[i].s);
								}
							}
							int[] g={8,5,6,7};
							if(sonAtilan!=-1 && seri[sonAtilan][0]==g[p-1] && MasaPanel.TasArray[sonAtilan]!=null){
								MasaPanel.gelenTas=MasaPanel.TasArray[sonAtilan];
								MasaPanel.panel.moveToFront(MasaPanel.TasArray[sonAtilan]);
							}
							MasaPanel.firstmove=false;
							for(int i=0;i<4;i++){
								int acm=Integer.valueOf(st.nextToken());
								int ciftemi=Integer.valueOf(st.nextToken());
								if(i+1==Integer.valueOf(parent.place).intValue()){
									actiMi=acm;
									if(ciftemi==1)
										cifteGidiyorum(0);
									if(actiMi!=0){
										perIsleyebilirMi=true;
										firstHandOpenOfThisPlayer=false;
									}
								}
								if(acm==2)
									ciftAcanVarMi=true;
								if(acm!=0)
									MasaPanel.firstmove=true;
							}
							boolean tempgo=st.nextToken().equals("1");
							if(oyunTuru==4)
								isGoCanak=tempgo;
							else
								isGoCanak=false;
							aldiMi=st.nextToken();
							cektiMi=st.nextToken();
							sonOynanan=Integer.valueOf(st.nextToken());
							perAcActual(st);
							for(int i1=1;i1<=enbuyuk-1;i1++){
								if(yerdekiTasSayisi!=0 && yerdekiTasSayisi-i1>=0 && MasaPanel.yer[yerdekiTasSayisi-i1]!=null)
									MasaPanel.panel.remove(MasaPanel.yer[yerdekiTasSayisi-i1]);
								MasaPanel.changeYer(i1+1);
							}
							if(enbuyuk>0 && enbuyuk<=yerdekiTasSayisi)
								MasaPanel.yerdekiTas=MasaPanel.yer[yerdekiTasSayisi-enbuyuk];
							if(MasaPanel.yerdekiTas!=null)
								MasaPanel.yerdekiTas.acikmi=false;
							MasaPanel.updateKalanTasSayisi();
						}else{
							int yerdekilerCount=0;
							int[] playerCounts={0,0,0,0};
							MasaPanel.initYerdekiler();
							for(int i=0;i<MasaPanel.yerdekiler.length;i++){
								MasaPanel.yerdekiler[i]=Integer.valueOf(st.nextToken());
								if(MasaPanel.yerdekiler[i]!=-1)
									yerdekilerCount++;
							}
							KOZ=Integer.valueOf(st.nextToken());
							isendimi=st.nextToken().equals("1");
							ihaleyiAlan=Integer.valueOf(st.nextToken());
							ihaleyiAlaninEsi=Integer.valueOf(st.nextToken());
							for(int i=0;i<52;i++){
								if(MasaPanel.TasArray[i]!=null){
									MasaPanel.panel.remove(MasaPanel.TasArray[i]);
									MasaPanel.TasArray[i]=null;
								}
							}
							// cards played on the table
							for(int i=0;i<yerdekilerCount;i++){
								if(MasaPanel.yerdekiler[i]!=-1){
									int tasId=MasaPanel.yerdekiler[i];
									MasaPanel.TasArray[tasId]=new BatakTas(tasId,MasaPanel.atilanlar[i].x,MasaPanel.atilanlar[i].y,seri[tasId][5],seri[tasId][4],true,false,false,MasaPanel);
									seri[tasId][6]=MasaPanel.TasArray[tasId].a_rec.x;
									seri[tasId][7]=MasaPanel.TasArray[tasId].a_rec.y;
									MasaPanel.panel.setLayer(MasaPanel.TasArray[tasId],JLayeredPane.DEFAULT_LAYER.intValue());
									MasaPanel.panel.add(MasaPanel.TasArray[tasId]);
									MasaPanel.panel.moveToFront(MasaPanel.TasArray[tasId]);
								}
							}
							int y=0;
							int bulunanDefine=0;
							for(int i=0;i<52;i++){
								if(seri[i][0]!=0 && seri[i][0]!=-1){
									if(seri[i][0]!=-2)
										y=gameSiraMatrix[p-1][seri[i][0]-1];
									if(seri[i][0]==p){
										if(parent.statusInMasa!=3){
											MasaPanel.TasArray[i]=new BatakTas(i,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].x,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].y,seri[i][5],seri[i][4],true,true,false,MasaPanel);
											MasaPanel.TasArray[i].oynatilabilirmi=true;
										}else{
											MasaPanel.TasArray[i]=new BatakTas(i,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].x,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].y,seri[i][5],seri[i][4],false,false,false,MasaPanel);
										}
									}else if(seri[i][0]==-2){
										// stacked cards of the declared set
										MasaPanel.TasArray[i]=new BatakTas(i,MasaPanel.defineLocation.x+bulunanDefine*5,MasaPanel.defineLocation.y-bulunanDefine*5,seri[i][5],seri[i][4],false,false,false,MasaPanel);
										bulunanDefine++;
									}else{
										MasaPanel.TasArray[i]=new BatakTas(i,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].x,MasaPanel.handLocations[y][playerCounts[seri[i][0]-1]].y,seri[i][5],seri[i][4],false,false,y!=0 && y!=2,MasaPanel);
									}
									seri[i][6]=MasaPanel.TasArray[i].a_rec.x;
									seri[i][7]=MasaPanel.TasArray[i].a_rec.y;
									MasaPanel.panel.setLayer(MasaPanel.TasArray[i],JLayeredPane.DEFAULT_LAYER.intValue());
									MasaPanel.panel.add(MasaPanel.TasArray[i]);
									MasaPanel.panel.moveToFront(MasaPanel.TasArray[i]);
									if(seri[i][0]!=-2)
										playerCounts[seri[i][0]-1]++;
								}
							}
							for(int i=0;i<4;i++)
								sortCards(i+1);
							setKoz();
						}
						setSira(p-1,sirakimde-1);
						MasaPanel.baslangic=false;
						if(Integer.valueOf(parent.place).intValue()==sirakimde && parent.statusInMasa!=3)
							continuePlay(aldiMi,cektiMi,sonOynanan);
						else
							waitTurn();
						packGameWindow();
						if(parent.statusInMasa!=3)
							startGameContinueOption();
					}
				}catch(Exception ex){
					parent.status=1;
					parent.statusInMasa=0;
					parent.masano="";
				}
			}
		});
		setCanak(0);
	}

}
