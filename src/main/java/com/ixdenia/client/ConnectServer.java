package com.ixdenia.client;

public class ConnectServer {
	
	public static void main(String[] argv){
	}
}
