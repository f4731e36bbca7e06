package wgf.okey101.client;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Stack;
import java.util.StringTokenizer;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

class okeyGame extends JFrame  {
	okeyclient parent;
	OyunMasa MasaPanel;
	int seri[][] = new int[106][8];
	/**sıma oynama olumlu yada oyumsuz*/
	boolean Turn=false;
	boolean turnReminder=true;
	boolean uyarilar=true;
	boolean voiceMessages=true;
	boolean masaSahibininEliAcik=false;
	int oyunTuru=0;
	int minGameOpenScore=101;
	int minCiftAcmaSayisi=5;
	int pieceCountOnHand=21;
	int yerdekiTasSayisi=21;
	int actiMi=0;
	boolean ciftAcanVarMi=false;

	
	static final int matrixYerlesim[][] = {{0,1,3,2},{2,0,1,3},{3,2,0,1},{1,3,2,0}};
	static final int gameSiraMatrix[][] = {{0,1,2,3},{3,0,1,2},{2,3,0,1},{1,2,3,0}};
	int okeyNo=-1;
	Color okeyColor=null;
	JLabel geriSayim;
	Timer geriSayimTimer;
	int sayac;

	public void playVoiceMessage(int voiceID){
		if(!voiceMessages){
			try{
				if(voiceID==1)
					parent.gameStartAU.play();
				if(voiceID==2)
					parent.gameEndAU.play();
				if(voiceID==3)
					parent.pieceMoveAU.play();
				if(voiceID==4)
					parent.penaltyAU.play();
				if(voiceID==5)
					parent.nextGameAU.play();
				if(voiceID==6)
					parent.timeIsUpAU.play();
			}catch(Exception ex){
			ex.printStackTrace();
			}
		}
	}

	
	
	
	private Stack<Point3D> enSonElIslenenler = new Stack<Point3D>();


	private void okeyBelirle(){
		for (int j = 0; j < 106; j++) {
			if (seri[j][3] == yerdekiTasSayisi) {
				okeyNo = seri[j][5] % 13 + 1;
				okeyColor = getTasColor(seri[j][4]);
				break;
			}
		}
	}
	
	private void normalizeTasNums(int okeyNo ,Color okeyColor){
		int a=0;
		int b=0;
		int okey=0;
		if(okeyColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode())
			 b=0;
		else if(okeyColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode())
			b=1;
		else if(okeyColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode())
			b=2;
		else if(okeyColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode())
		b=3;
		//Okeyimizin normalize numarası
		okey=b*100+okeyNo;
		
		for(int i=0;i<106;i++){
			if(MasaPanel.TasArray[i]!=null){
				if(((Tas)MasaPanel.TasArray[i]).numColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode())
					 a=0;
				else if(((Tas)MasaPanel.TasArray[i]).numColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode())
					a=1;
				else if(((Tas)MasaPanel.TasArray[i]).numColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode())
					a=2;
				else if(((Tas)MasaPanel.TasArray[i]).numColor.hashCode()==parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode())
					a=3;
				if(MasaPanel.TasArray[i].tasNum!=-1){	
					MasaPanel.TasArray[i].tasNormalizedNum=a*100+MasaPanel.TasArray[i].tasNum;
				}
				else
					//sahte okey değerini-1 olarak atıyoruz
					MasaPanel.TasArray[i].tasNormalizedNum=-1;
			}
		}
		
		
		//Okeyi normalize ediyoruz bir kere daha
		for(int i=0;i<106;i++){
			if(MasaPanel.TasArray[i]!=null){
				//eğer sahte okeyimizi okey yapıyorsak onun normalize okey numarasıyla aynı olacak
				if(MasaPanel.TasArray[i].tasNormalizedNum==-1){
					MasaPanel.TasArray[i].tasNormalizedNum=okey;
				}
				//eğer taşımız okey ise normalizenumu 500 olarak atıyoruz
				else if(MasaPanel.TasArray[i].tasNormalizedNum==okey){				
					MasaPanel.TasArray[i].tasNormalizedNum=500;
				}			
			}
		}
	}

	public void putDummyCards(){
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < OyunMasa.HAND_SIZE; j++) {
				if (i == 0 || i == 2){
					MasaPanel.TasArray[i*OyunMasa.HAND_SIZE+j] = new BatakTas(i*OyunMasa.HAND_SIZE+j,
		    			MasaPanel.handLocations[i][j].x,MasaPanel.handLocations[i][j].y,1,1,false, false,false,MasaPanel);
				}else
					MasaPanel.TasArray[i*OyunMasa.HAND_SIZE+j] = new BatakTas(i*OyunMasa.HAND_SIZE+j,
					MasaPanel.handLocations[i][j].x,MasaPanel.handLocations[i][j].y,1,1,false, false,true,MasaPanel);
				MasaPanel.panel.setLayer(MasaPanel.TasArray[i*OyunMasa.HAND_SIZE+j],javax.swing.JLayeredPane.DEFAULT_LAYER.intValue());
				MasaPanel.panel.add(MasaPanel.TasArray[i*OyunMasa.HAND_SIZE+j]);
				MasaPanel.panel.moveToFront(MasaPanel.TasArray[i*OyunMasa.HAND_SIZE+j]);
      		}
      	}
      	if(oyunTuru==7){
			//place the extra dummy cards stacked at the define location
      		for(int j=0;j<4;j++){
				MasaPanel.TasArray[4*OyunMasa.HAND_SIZE+j] = new BatakTas(4*OyunMasa.HAND_SIZE+j,
				    			MasaPanel.defineLocation.x+j*5,MasaPanel.defineLocation.y-j*5,1,1,false, false,false,MasaPanel);
				    			
				MasaPanel.panel.setLayer(MasaPanel.TasArray[4*OyunMasa.HAND_SIZE+j],javax.swing.JLayeredPane.DEFAULT_LAYER.intValue());
				MasaPanel.panel.add(MasaPanel.TasArray[4*OyunMasa.HAND_SIZE+j]);
				MasaPanel.panel.moveToFront(MasaPanel.TasArray[4*OyunMasa.HAND_SIZE+j]);
       		}
       	}
	}
    public void resetSira() {     	
     	if(isABatakGame()){
			for(int i=0;i<4;i++){
				MasaPanel.avatarPanels[i].setOn(false);
				MasaPanel.yourTurnLbl.setVisible(false);
			}
		}
		else{
			MasaPanel.yourTurnLbl.setVisible(false);
			for(int i=0;i<4;i++){
				if(MasaPanel.isim[i]!=null){
					MasaPanel.setIsimForeground(i, parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));
					MasaPanel.setIsimBackground(i,null);
					MasaPanel.setIstakaVisible(i,false);
				}
			}
		}
    }

    public void setSira(int pPlace, int pPlayerStart) {
     	if(pPlace!= -1 && pPlayerStart!=-1){
     	int y = matrixYerlesim[pPlace][pPlayerStart];

		if(isABatakGame()){
			MasaPanel.yourTurnLbl.setVisible(false);
			for(int i=0;i<4;i++){
				MasaPanel.avatarPanels[i].setOn((y==i) ? true : false);
				MasaPanel.yourTurnLbl.setVisible(y==0)	;
			}
		}else{
			MasaPanel.yourTurnLbl.setVisible(false)	;
			for(int i=0;i<4;i++){
				if(MasaPanel.isim[i]!=null){
					MasaPanel.setIsimForeground(i, parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));
					if(i!=y){
						MasaPanel.setIsimBackground(i,null);
						MasaPanel.setIstakaVisible(i,false);
					}
					else{
						//kendimize gerken yazıyoruz siranin bize gelmesini

						if(y==0){
							MasaPanel.yourTurnLbl.setVisible(true)	;
						}
						else{
							MasaPanel.setIsimBackground(i, parent.parent.getColor("APPLET.GAME.ISIM.BACKGROUND.RGB"));
							MasaPanel.setIstakaVisible(i,true);
							MasaPanel.setIsimFont(i,parent.myFontBig);
						}
					}
				}
			}
		}
	}	
}
    public void continuePlay(String aldimi, String cektiMi,int sonOynanan){
    	if(MasaPanel.elindeKacTasVar()==(pieceCountOnHand + 1))
    		MasaPanel.baslangic=true;
				//play is called here to start timer & to enable variables
				play();
		if(aldimi.equals("1")){
			MasaPanel.aldi = true;}
		else
			MasaPanel.aldi = false;
		
		if(cektiMi.equals("1")){
			MasaPanel.cekti = true;}
		else
			MasaPanel.cekti = false;
		
		if(sonOynanan!=-1)
			MasaPanel.oynananTas = MasaPanel.TasArray[sonOynanan];
		if(!MasaPanel.aldi && !MasaPanel.cekti && !MasaPanel.baslangic){
			if(MasaPanel.yerdekiTas!=null)
				MasaPanel.yerdekiTas.oynatilabilirmi = true;}
		else		
			showMasaMsg("_",null,parent.parent.getString("MESSAGE.CONTINUE_GAME_BY_THROWING"));
	}
	
	
   /**
    *This function sorts cards according to client id
    **/
    int foundCards[];
    int cardsOnHand;
    public void sortCards(){
    	sortCards(Integer.valueOf(parent.place).intValue());
    }
    
    /**
    *This function sorts cards according to place parameter
    **/
    public void sortCards(int playerPlace) {
		if (playerPlace != -1) {
			int place = getPlaceOnWatchEye();
			int y = gameSiraMatrix[place - 1][playerPlace - 1];

			foundCards = new int[OyunMasa.HAND_SIZE];
			cardsOnHand = 0;
			int startStep = 0;
			for (int j = 0; j < 4; j++) {
				if (seri[j * 13][0] == playerPlace) {
					foundCards[cardsOnHand] = j * 13;
					cardsOnHand++;
				}
				for (int i = (j + 1) * 13-1; i > j * 13; i--) {
					
					if (seri[i][0] == playerPlace) {
					    if(!(cardsOnHand==12 && 7==oyunTuru)){
							foundCards[cardsOnHand] = i;
							cardsOnHand++;
						}
					}
				}
			}
			startStep = (OyunMasa.HAND_SIZE - cardsOnHand) / 2;
			foundCards = sortCardBySight(foundCards,cardsOnHand);
			int prevBreak = 0;
			int curBreak = 0;
			int step = 0;
			int cumStep = 0;
			for (int i = 0; i < cardsOnHand; i++) {
			    if(MasaPanel.TasArray[foundCards[i]]!=null){
			    	if (y == 0) {
						prevBreak = curBreak;
						curBreak = foundCards[i] / 13;
						step = (curBreak - prevBreak);
						MasaPanel.handStartPoints[0] = new Point(160, 400);
						//set step if there is break in record
						if (step != 0) {
							  step = 80;
				  			  cumStep += step;
				  			  MasaPanel.handLocations[0][i + startStep] = new Rectangle(MasaPanel.handStartPoints[0].x + 12 * (i + startStep) + cumStep,
																				 MasaPanel.handStartPoints[0].y, 30, 38);
				  			//if no step
				  		} else
				    		MasaPanel.handLocations[0][i + startStep] = new Rectangle(MasaPanel.handStartPoints[0].x + 12 * (i + startStep) + cumStep,
						 																   MasaPanel.handStartPoints[0].y, 30, 38);
				  		}
					((BatakTas)MasaPanel.TasArray[foundCards[i]]).goToLocation(MasaPanel.handLocations[y][startStep +i].x,MasaPanel.handLocations[y][startStep +i].y,true);
				    }
			}
		}
	}
	
	public int[] sortCardBySight(int fc[],int numCards){
			int foundCards[] = new int[OyunMasa.HAND_SIZE];
			int hf=0;
			for(int i=0;i<numCards;i++){
    			//first one
				if(seri[fc[i]][4]==1){
					foundCards[hf]=fc[i];
					hf++;
				}
    		}
			for(int i=0;i<numCards;i++){
    			//3th one
				if(seri[fc[i]][4]==3){
					foundCards[hf]=fc[i];
					hf++;
				}
			}
			for(int i=0;i<numCards;i++){
    			//2th one
				if(seri[fc[i]][4]==2){
					foundCards[hf]=fc[i];
					hf++;
				}
			}
    
			for(int i=0;i<numCards;i++){
    			//4th one
				if(seri[fc[i]][4]==4){
					foundCards[hf]=fc[i];
					hf++;	
				}				
			}
			return(foundCards);
	}

	
	public void play() {
	    Turn = true;
	    if (!MasaPanel.baslangic && MasaPanel.yerdekiTas!=null)
	     MasaPanel.yerdekiTas.oynatilabilirmi = true;
	    if (MasaPanel.gelenTas!=null && !MasaPanel.baslangic)
	     	MasaPanel.gelenTas.oynatilabilirmi = true;
		MasaPanel.cekti = false;
		MasaPanel.aldi = false;
		if(!turnReminder)
			parent.yourTurnAU.play();
		//sıra bize geldiğinde yeni per acılıp acılmamış olduğundan emin olmalıyız.
		MasaPanel.startPerIDInMove=-1;
		MasaPanel.perCountInMove=0;
		MasaPanel.enSonIsledigiTas=-1;
		MasaPanel.enSonIsledigiPer=-1;
		MasaPanel.alinanOkeyID=-1;
		while(!enSonElIslenenler.empty())
			enSonElIslenenler.pop();
		
		//the time to play
		if(isABatakGame())
			sayac=Integer.valueOf(parent.parent.getInt("GAME.BATAK_MOVE.TIMER")).intValue();
		else
			sayac=Integer.valueOf(parent.parent.getInt("GAME.MOVE.TIMER")).intValue();
		geriSayim.setText("");
        geriSayimTimer.start();
	}

    public void waitTurn() {
     	if (geriSayimTimer.isRunning())
        	geriSayimTimer.stop();
		
		geriSayim.setText("");
    	Turn = false;
    	if (MasaPanel.yerdekiTas!=null)
     		MasaPanel.yerdekiTas.oynatilabilirmi = false;
    	if (MasaPanel.gelenTas!=null)
     		MasaPanel.gelenTas.oynatilabilirmi = false;
      }
      

    public boolean askCanak(){
    	String title="";
 		title=parent.parent.getString("MESSAGE.IS_GO_CANAK_1");
 		showMasaMsgByStyleName("_", "generalMessageStyle", title);
 		boolean result=false;
 		int value= JOptionPane.showOptionDialog(
 					okeyGame.this,
 					parent.parent.getString("MESSAGE.IS_GO_CANAK_3")+"\n"+parent.parent.getString("MESSAGE.IS_GO_CANAK_4"),//message
 					title,//Title
 					JOptionPane.DEFAULT_OPTION,//JOption PaneType
 					JOptionPane.QUESTION_MESSAGE,//messageType
 					null,//icon
 					new Object[]{parent.parent.getString("BUTTON.YES"),parent.parent.getString("BUTTON.NO")},//options[]
 					parent.parent.getString("BUTTON.YES"));
 					switch( value ){
 					case(0)://YES
 						result=true;
 						break;
 					case(1)://NO
 						result=false;
 						break;
 					default://CLOSE
 						result=false;
 					break;
 	
 				}
 			return result;
    }

    public boolean oyunUyarilari(int ID,String s){
		boolean result=false;
		if(uyarilar && ID!=3){
			result=true;
				
		}else 	if(ID==0 || ID==3){
			int value= JOptionPane.showOptionDialog(
 					okeyGame.this,
 					s,//message
 					parent.parent.getString("PANEL.WARNING.TITLE"),//Title
 					JOptionPane.DEFAULT_OPTION,//JOption PaneType
 					JOptionPane.QUESTION_MESSAGE,//messageType
 					null,//icon
 					new Object[]{parent.parent.getString("BUTTON.YES"),parent.parent.getString("BUTTON.NO")},//options[]
 					parent.parent.getString("BUTTON.YES"));
			switch( value ){
 				case(0)://YES
 					result=true;
 					break;
 				case(1)://NO
 				break;
 				case(2)://it will never be used
 					result=false;
 					break;
 			}
		}else{
			JOptionPane.showOptionDialog(
					okeyGame.this,
					s,//message
					parent.parent.getString("PANEL.WARNING.TITLE"),//Title
					JOptionPane.DEFAULT_OPTION,//JOption PaneType
					JOptionPane.INFORMATION_MESSAGE,//messageType
					null,//icon
					new Object[]{parent.parent.getString("BUTTON.APPLY")},//options[]
 					parent.parent.getString("BUTTON.APPLY"));		
		}
		return result;
	}
	
	public void showIstakaPosition(StringTokenizer st,int player) {
	//updates tile information in the tile locations array global variable
		if(parent.status==3){
			if(MasaPanel!=null){
				int yerID=-1;
				if(MasaPanel.yerdekiTas!=null)
					yerID=MasaPanel.yerdekiTas.getTasID();
				while (st.hasMoreTokens()) {
					
					int num = Integer.valueOf(st.nextToken()).intValue();
					if(num!=yerID || parent.place.equals("5"))
					{
						seri[num][0] = player;
						seri[num][3]=-1;
					}
					seri[num][1] = Integer.valueOf(st.nextToken()).intValue();
					seri[num][2] = Integer.valueOf(st.nextToken()).intValue();
					//In order to set the playable condition of tiles which are in my hand, I am comparing
					//player with place in the watch eye. Because if I am in place 3 in the watch eye then
					//position 3 is my hand.
					if (player == getPlaceOnWatchEye()) {
						
						if (seri[num][1] == 1 ){
							if(MasaPanel.TasArray[num]!=null)
								MasaPanel.TasArray[num].goToLocation(MasaPanel.istaka[seri[num][2]].x,MasaPanel.istaka[seri[num][2]].y);
						}
						else{
							if(MasaPanel.TasArray[num]!=null)
								MasaPanel.TasArray[num].goToLocation(MasaPanel.istaka[MasaPanel.istaka.length/2+seri[num][2]].x,MasaPanel.istaka[MasaPanel.istaka.length/2+seri[num][2]].y);
						}
						if(parent.place.equals("5")){
							if(MasaPanel.TasArray[num]!=null){
								//a watcher cannot move the tiles
								MasaPanel.TasArray[num].oynatilabilirmi = false;
								MasaPanel.TasArray[num].acikmi=masaSahibininEliAcik;
      					}
  					}
				}
			}

			}
       }
	}
	
	public void doPerIsleMove(int perID,Tas t,int toLorR){
		if(t!=null){
			int tID=getTasID(t);
			if(tID!=-1){
				StringBuffer str=new StringBuffer("59:");
				str.append(perID).append(":"+tID+":"+MasaPanel.alinanOkeyID+":"+toLorR);
				str.append(":"+((MasaPanel.aldi)?1:0)).append(":"+((MasaPanel.cekti)?1:0));
				str.append(":"+getTasID(MasaPanel.oynananTas));
				str.append(((Per)MasaPanel.openPerBuffer.elementAt(perID)).toString());
				parent.send(str.toString());
				enSonElIslenenler.push(new Point3D(tID,perID,MasaPanel.alinanOkeyID));
				MasaPanel.enSonIsledigiTas=tID;
				MasaPanel.enSonIsledigiPer=perID;
			}
		}
	}
	
	public void doGeriBirakMove(int tasID,int toplayanOyuncu){
			StringBuffer str=new StringBuffer("62:");
			str.append(tasID).append(":").append(toplayanOyuncu);
			parent.send(str.toString());
	}
		
	public void doGeriAlMove(int perID,int tasID,int okeyID){
			StringBuilder str=new StringBuilder("61:");
			str.append(perID).append(":").append(tasID).append(":").append(okeyID);
			parent.send(str.toString());
	}
			
	public void doPerToplaMove(int startPer,int perCount,int toplayanOyuncu){
		StringBuffer str=new StringBuffer("60:");
		str.append(startPer).append(":").append(perCount).append(":").append(toplayanOyuncu);
		str.append(":"+actiMi);
		str.append(":").append(minGameOpenScore).append(":").append(minCiftAcmaSayisi);
		str.append(":"+((ciftAcanVarMi?1:0)));
		parent.send(str.toString());
	}
	
	public void doPerAcMove(int startPer,int perCount){
			StringBuffer str=new StringBuffer("27:");
			str.append(actiMi);
			str.append(":"+minGameOpenScore);
			str.append(":").append(minCiftAcmaSayisi);
			str.append(":"+((MasaPanel.aldi)?1:0));
			str.append(":"+((MasaPanel.cekti)?1:0));
			str.append(":"+getTasID(MasaPanel.oynananTas));
			
			for(int i=startPer;i<startPer+perCount;i++){
				str.append(":"+i);
				str.append(((Per)MasaPanel.openPerBuffer.elementAt(i)).toString());
				}
			parent.send(str.toString());
	}

}
