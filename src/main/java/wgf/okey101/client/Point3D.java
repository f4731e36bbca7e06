/*
 * Mutable holder for three integer coordinates set together by the constructor.
 */
package wgf.okey101.client;

class Point3D
{
  public int x;
  public int y;
  public int z;

  public Point3D(int pX,int pY,int pZ)
  {
    x=pX;
    y=pY;
    z=pZ;
  }

}
