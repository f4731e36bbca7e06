/*
 * Entry point that hands its command-line arguments unchanged to okey101Baglan.main.
 */
package com.ixdenia.client;

public class ConnectServer {
	
	public static void main(String[] argv){
		wgf.okey101.client.okey101Baglan.main(argv);
	}
}
