/*
 * Maps screen points to cells of a placement grid and tracks which cells are taken and by which
 * ID. The grid has four main regions of 6 rows by 13 columns and four pair regions of 9 rows by 2
 * columns, each cell a 20x28 rectangle. yenile must run before any point lookup, because it alone
 * creates the cell rectangles; it also resets every cell to BOS and every ID to -1. Callers get a
 * slot from bosYerBul, mark it with doldur and clear it with bosalt; each of these branches on
 * per.isCift. A location is an int[3] of region, row and column, and {-1,-1,-1} means none.
 */
package wgf.okey101.client;

import java.awt.Rectangle;

class AcmaAlani {
/*########### Global Variables, AKA interface ###########*/
	static final int ANA_ACMA_BOLGESI_SAYISI=4;
	static final int ACMA_BOLGESI_SATIR_SAYISI=6;
	static final int ANA_ACMA_BOLGESI_SUTUN_SAYISI=13;
	
	static final int CIFT_ACMA_BOLGESI_SAYISI=4;
	static final int CIFT_ACMA_BOLGESI_SATIR_SAYISI=9;
	static final int CIFT_ACMA_BOLGESI_SUTUN_SAYISI=2;
	
	/**
	 * Cell states: doldur writes DOLU for cells holding tiles and RESERVED for the extra edge
	 * cells; any value other than BOS counts as taken when searching.
	 */
	static final int BOS=0;
	static final int DOLU=1;
	static final int RESERVED=2;
	
	/**
	 * Outer bounds of the four main regions; yenile lays the 13x6 cells out from their x and y.
	 */
	static final Rectangle rect1= new Rectangle(64,70,266,181);			// [0][x][x]
	static final Rectangle rect2= new Rectangle(334,70,266,181);		// [1][x][x]
	static final Rectangle rect3= new Rectangle(64,265,266,181);		// [2][x][x]
	static final Rectangle rect4= new Rectangle(334,265,266,181);		// [3][x][x]
	
	/**
	 * Outer bounds of the four pair regions, used by inside and as the origins of the pair cells.
	 */
	static final Rectangle rectCift1= new Rectangle(603,74,36,277);		// [0][x][x]
	static final Rectangle rectCift2= new Rectangle(645,74,36,277);		// [1][x][x]
	static final Rectangle rectCift3= new Rectangle(687,74,36,277);		// [2][x][x]
	static final Rectangle rectCift4= new Rectangle(729,74,36,277);		// [3][x][x]
	
	/**
	 * Cell rectangles, null until yenile fills them.
	 */
	Rectangle[][][] perAcmaBolgeleri= new Rectangle[ANA_ACMA_BOLGESI_SAYISI][ACMA_BOLGESI_SATIR_SAYISI][ANA_ACMA_BOLGESI_SUTUN_SAYISI];
	Rectangle[][][] ciftAcmaBolgeleri= new Rectangle[CIFT_ACMA_BOLGESI_SAYISI][CIFT_ACMA_BOLGESI_SATIR_SAYISI][CIFT_ACMA_BOLGESI_SUTUN_SAYISI];
	
	/**
	 * Occupancy and ID arrays run parallel to the rectangle arrays with the same indices, so a
	 * cell's state and its owning ID are always written together.
	 */
	int[][][] acmaBolgeleriDolulugu = new int[ANA_ACMA_BOLGESI_SAYISI][ACMA_BOLGESI_SATIR_SAYISI][ANA_ACMA_BOLGESI_SUTUN_SAYISI];
	int[][][] perID;
	int[][][] ciftAcmaBolgeleriDolulugu = new int[CIFT_ACMA_BOLGESI_SAYISI][CIFT_ACMA_BOLGESI_SATIR_SAYISI][CIFT_ACMA_BOLGESI_SUTUN_SAYISI];
	int[][][] ciftPerID;
	
	/*########### Methods ###########*/
	public AcmaAlani(){
		perID=new int[ANA_ACMA_BOLGESI_SAYISI][ACMA_BOLGESI_SATIR_SAYISI][ANA_ACMA_BOLGESI_SUTUN_SAYISI];
		ciftPerID=new int[CIFT_ACMA_BOLGESI_SAYISI][CIFT_ACMA_BOLGESI_SATIR_SAYISI][CIFT_ACMA_BOLGESI_SUTUN_SAYISI];
	}
	/**
	 * Tests only the eight outer rectangles, so it is true for gaps between cells that
	 * findPerAcmaBolgesi and findCiftAcmaBolgesi then report as {-1,-1,-1}.
	 */
	public boolean inside(int x, int y){
		return rect1.inside(x,y) || rect2.inside(x,y) || rect3.inside(x,y) || rect4.inside(x,y) ||
		rectCift1.inside(x,y) || 	rectCift2.inside(x,y) || rectCift3.inside(x,y) || rectCift4.inside(x,y);
	}
	
	/**
	 * Returns the ID stored for a non-empty cell, or -1 when the cell is BOS or an index fails its
	 * range check.
	 */
	public int getPerIDIn(int[] yer){
		if( 0<=yer[0] && yer[0]<=ANA_ACMA_BOLGESI_SAYISI)
			if( 0<=yer[1] && yer[1]<=ACMA_BOLGESI_SATIR_SAYISI)
				if( 0<=yer[2] && yer[2]<=ANA_ACMA_BOLGESI_SUTUN_SAYISI)	
					if(acmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]]!=BOS)
						return perID[yer[0]][yer[1]][yer[2]];
		
		return -1;
	}
	
	public int getCiftIDIn(int[] yer){
		if( 0<=yer[0] && yer[0]<=CIFT_ACMA_BOLGESI_SAYISI)
			if( 0<=yer[1] && yer[1]<=CIFT_ACMA_BOLGESI_SATIR_SAYISI)
				if( 0<=yer[2] && yer[2]<=CIFT_ACMA_BOLGESI_SUTUN_SAYISI)	
					if(ciftAcmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]]!=BOS)
						return ciftPerID[yer[0]][yer[1]][yer[2]];
		
		return -1;
	}
	
	/**
	 * Linear scan in region, row, column order; the first cell containing the point wins.
	 */
	public int[] findPerAcmaBolgesi(int x,int y){
		int[] bosYer= new int[] {-1,-1,-1};
		boolean found=false;
		
		for(int i=0; i<ANA_ACMA_BOLGESI_SAYISI; ++i){
			for(int j=0; j<ACMA_BOLGESI_SATIR_SAYISI; ++j){
				for(int k=0; k<ANA_ACMA_BOLGESI_SUTUN_SAYISI; ++k)
					if(perAcmaBolgeleri[i][j][k].inside(x,y)){
						bosYer[0]=i;
						bosYer[1]=j;
						bosYer[2]=k;
						found=true;
						break;
					}
				if(found) break;
			}
			if(found) return bosYer;
		}
		
		return bosYer;
	}
	
	public int[] findCiftAcmaBolgesi(int x,int y){
		int[] bosYer= new int[] {-1,-1,-1};
		boolean found=false;
		
		for(int i=0; i<CIFT_ACMA_BOLGESI_SAYISI; ++i){
			for(int j=0; j<CIFT_ACMA_BOLGESI_SATIR_SAYISI; ++j){
				for(int k=0; k<CIFT_ACMA_BOLGESI_SUTUN_SAYISI; ++k)
					if(ciftAcmaBolgeleri[i][j][k].inside(x,y)){
						bosYer[0]=i;
						bosYer[1]=j;
						bosYer[2]=k;
						found=true;
						break;
					}
				if(found) break;
			}
			if(found) return bosYer;
		}
		
		return bosYer;
	}
	
	public void yenile(){
	
		for(int i=0;i<ANA_ACMA_BOLGESI_SAYISI; ++i)
			for(int j=0; j<ACMA_BOLGESI_SATIR_SAYISI; ++j)
				for(int k=0; k<ANA_ACMA_BOLGESI_SUTUN_SAYISI; ++k){
					// Regions 0 and 1 start 10 pixels lower than regions 2 and 3; e.g. region 0,
					// row 2, column 3 gives x=64+3*20=124 and y=70+10+2*29=138.
					if(i==0) perAcmaBolgeleri[i][j][k]=new Rectangle(rect1.x+k*20, rect1.y+10+j*29, 20, 28);
					else if(i==1) perAcmaBolgeleri[i][j][k]=new Rectangle(rect2.x+k*20, rect2.y+10+j*29, 20, 28);
					else if(i==2) perAcmaBolgeleri[i][j][k]=new Rectangle(rect3.x+k*20, rect3.y+j*29, 20, 28);
					else perAcmaBolgeleri[i][j][k]=new Rectangle(rect4.x+k*20, rect4.y+j*29, 20, 28);
					acmaBolgeleriDolulugu[i][j][k]=BOS;
					perID[i][j][k]=-1;
			}
	
		for(int i=0;i<CIFT_ACMA_BOLGESI_SAYISI; ++i)
			for(int j=0; j<CIFT_ACMA_BOLGESI_SATIR_SAYISI; ++j)
				for(int k=0; k<CIFT_ACMA_BOLGESI_SUTUN_SAYISI; ++k){
					// Pair cells sit 20 pixels apart, so the second column of each pair region
					// starts 20 pixels right of its origin.
					if(i==0) ciftAcmaBolgeleri[i][j][k]=new Rectangle(rectCift1.x+k*20, rectCift1.y+j*29, 20, 28);
					else if(i==1) ciftAcmaBolgeleri[i][j][k]=new Rectangle(rectCift2.x+k*20, rectCift2.y+j*29, 20, 28);
					else if(i==2) ciftAcmaBolgeleri[i][j][k]=new Rectangle(rectCift3.x+k*20, rectCift3.y+j*29, 20, 28);
					else ciftAcmaBolgeleri[i][j][k]=new Rectangle(rectCift4.x+k*20, rectCift4.y+j*29, 20, 28);
					ciftAcmaBolgeleriDolulugu[i][j][k]=BOS;
					ciftPerID[i][j][k]=-1;
				}
	}
	
	/**
	 * Pair-type pers go to the pair regions; other pers need a run of possibleTasCount() cells in
	 * a main row.
	 */
	public int[] bosYerBul(Per per){
		if(per.isCift) return bosCiftYeriBul();
		else return bosPerYeriBul(per.possibleTasCount());
		
	}
	
	/**
	 * Returns the first column k that is empty, has room for the whole run, and has an empty cell
	 * or the row edge on its left. With count 3 and columns 0-2 taken, k=3 fails the left test and
	 * is skipped, so k=4 is chosen and one empty column separates neighbouring pers.
	 */
	private int[] bosPerYeriBul(int perdekiTasSayisi){
		int[] bosYer= new int[] {-1,-1,-1};
		boolean found=false;
		boolean goL=true;
		boolean goR=false;
		
		for(int i=0; i<ANA_ACMA_BOLGESI_SAYISI; ++i){
			for(int j=0; j<ACMA_BOLGESI_SATIR_SAYISI; ++j){
				goL=true;
				goR=false;
				for(int k=0; k<ANA_ACMA_BOLGESI_SUTUN_SAYISI; ++k){
					if(k>0)
						if(acmaBolgeleriDolulugu[i][j][k-1]!=BOS) 
							goL=false;
						else
							goL=true;
					else
						goL=true;
					
					if(k<ANA_ACMA_BOLGESI_SUTUN_SAYISI-1)
						if(acmaBolgeleriDolulugu[i][j][k+1]==BOS) 
							goR=true;
						else
							goR=false;
					else
						goR=false;
						
					if(acmaBolgeleriDolulugu[i][j][k]==BOS && isPerPlaceAvaliable(i, j, k, perdekiTasSayisi))
							
						if(goL){
							bosYer[0]=i;
							bosYer[1]=j;
							bosYer[2]=k;
							found=true;
							break;
						}else
							continue;
					
					// When cell k is not a usable start and its right neighbour is taken, k jumps
					// ahead by the run length on top of the loop step.
					if(!goR)
						k+=perdekiTasSayisi;
					
				}
					
				if(found) break;
					
			}
			if(found) return bosYer;
		}
			
		return bosYer;
	}
	
	/**
	 * A pair slot is a row whose two columns are both empty; the column returned is always 0.
	 */
	private int[] bosCiftYeriBul(){
		int[] bosYer= new int[] {-1,-1,-1};
		boolean found=false;
		
		for(int i=0; i<CIFT_ACMA_BOLGESI_SAYISI; ++i){
			for(int j=0; j<CIFT_ACMA_BOLGESI_SATIR_SAYISI; ++j)
				if(ciftAcmaBolgeleriDolulugu[i][j][0]==BOS && ciftAcmaBolgeleriDolulugu[i][j][1]==BOS && isCiftPlaceAvaliable(i, j)){
					bosYer[0]=i;
					bosYer[1]=j;
					bosYer[2]=0;
					found=true;
					break;	
				}
			if(found) return bosYer;
		}
		
		return bosYer;
	}

	/**
	 * Rejects runs that would pass column 13 (k=11 with 3 tiles gives 14), then checks cells kP to
	 * xP-1 of one row; the outer i and j loops run once each.
	 */
	private boolean isPerPlaceAvaliable(int iP, int jP, int kP,int perdekiTasSayisi){
		boolean ret=true;
		int xP=kP+perdekiTasSayisi;
		if(xP>ANA_ACMA_BOLGESI_SUTUN_SAYISI) return false;
		
		for(int i=iP;i<=iP; ++i)
			for(int j=jP; j<=jP; ++j){
				for(int k=kP; k< xP; ++k){
					if(acmaBolgeleriDolulugu[i][j][k]!=BOS) 
						ret=false;
					
					if(!ret) break;
				}
				if(!ret)  break;
			}
				
		
		return ret;
	}
	
	private boolean isCiftPlaceAvaliable(int iP, int jP){
		boolean ret=true;
			for(int i=iP;i<=iP; ++i)
				for(int j=jP; j<=jP; ++j){
					
					if(ciftAcmaBolgeleriDolulugu[i][j][0]!=BOS || ciftAcmaBolgeleriDolulugu[i][j][1]!=BOS ) 
						ret=false;
				
				if(!ret) break;
			}
				
		return ret;
	}
	
	public void bosalt(Per per){
		if(per.isCift) ciftBosalt(per);
		else perBosalt(per);
	}
	
	/**
	 * Must be given the same location and left/right flags that perDoldur used, or it clears the
	 * wrong cells.
	 */
	private void perBosalt(Per per){
		if(per.masadaAcilanYer[2]+per.possibleTasCount()<=ANA_ACMA_BOLGESI_SUTUN_SAYISI){	
			if(per.solunaIslenebilirMi()){
				acmaBolgeleriDolulugu[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]]=BOS;
				perID[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]]=-1;
				// Mutates the per's stored column, as perDoldur mutates yer, so the tile cells are
				// indexed from the first tile rather than the reserved cell.
				per.masadaAcilanYer[2]++;
			}
			
			for(int i=0; i<per.tasCount(); ++i){
				acmaBolgeleriDolulugu[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+i]=BOS;
				perID[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+i]=-1;
			}
			
			if(per.saginaIslenebilirMi()){
				acmaBolgeleriDolulugu[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+per.tasCount()]=BOS;
				perID[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+per.tasCount()]=-1;
			}
		}// if end
	}
	
	private void ciftBosalt(Per per){
		if(per.masadaAcilanYer[2]+per.possibleTasCount()<=CIFT_ACMA_BOLGESI_SUTUN_SAYISI){	

			
			for(int i=0; i<per.tasCount(); ++i){
				ciftAcmaBolgeleriDolulugu[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+i]=BOS;
				ciftPerID[per.masadaAcilanYer[0]][per.masadaAcilanYer[1]][per.masadaAcilanYer[2]+i]=-1;
			}
			
		}// if end
	}
	
	/**
	 * yer must be the int[3] from bosYerBul or a find method; perDoldur may advance yer[2] in
	 * place, so the caller's array changes.
	 */
	public void doldur(int[] yer, Per per,int acilanPerID){
		if(per.isCift) ciftDoldur(yer,per,acilanPerID);
		else perDoldur(yer,per,acilanPerID);
	}
	
	/**
	 * Example: yer {0,1,4}, three tiles, both edges allowed: column 4 becomes RESERVED, 5-7 DOLU,
	 * 8 RESERVED, all get acilanPerID, and yer[2] ends as 5. The bounds test uses possibleTasCount
	 * while the writes use tasCount.
	 */
	private void perDoldur(int[] yer, Per per,int acilanPerID){
		if(yer.length==3)
			if(yer[2]+per.possibleTasCount()<=ANA_ACMA_BOLGESI_SUTUN_SAYISI){
		
				if(per.solunaIslenebilirMi()){
					acmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]]=RESERVED;
					perID[yer[0]][yer[1]][yer[2]]=acilanPerID;
					yer[2]++;
				}
			
				for(int i=0; i<per.tasCount(); ++i){
					acmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]+i]=DOLU;
					perID[yer[0]][yer[1]][yer[2]+i]=acilanPerID;
				}
			
				if(per.saginaIslenebilirMi()){
					acmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]+per.tasCount()]=RESERVED;
					perID[yer[0]][yer[1]][yer[2]+per.tasCount()]=acilanPerID;
				}
			}// if end
	}
	
	/**
	 * Writes tasCount() DOLU cells from yer[2]; no cells are reserved in pair regions.
	 */
	private void ciftDoldur(int[] yer, Per per,int acilanPerID){
		if(yer.length==3)
			if(yer[2]+per.possibleTasCount()<=CIFT_ACMA_BOLGESI_SUTUN_SAYISI){
		
			
				for(int i=0; i<per.tasCount(); ++i){
					ciftAcmaBolgeleriDolulugu[yer[0]][yer[1]][yer[2]+i]=DOLU;
					ciftPerID[yer[0]][yer[1]][yer[2]+i]=acilanPerID;
				}
			
			
			}// if end
	}
	
}
