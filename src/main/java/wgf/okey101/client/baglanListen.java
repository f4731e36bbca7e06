/*
 * Reads the server's compressed text stream on its own thread and hands two numeric message types
 * to the okey101Baglan that created it. The constructor opens the reader and reports connection
 * status, rethrowing any IOException. run then loops over lines until the stream ends or fails,
 * either of which calls parent.disconnect. Each line may hold several messages joined by
 * CUMULATIVE_MESSAGE_SEPERATOR, each split on ':' into a keyword and its arguments.
 */
package wgf.okey101.client;

import com.jcraft.jzlib.ZInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

class baglanListen extends Thread
{
	BufferedReader dis = null;
	okey101Baglan parent = null;
	String msg = null;

	StringTokenizer cumMsg;

	public baglanListen(okey101Baglan baglan) throws IOException
	{
		parent = baglan;
		try
		{
			// Socket bytes are inflated by a jzlib ZInputStream, decoded with the configured code
			// page and buffered by the configured size.
			dis = new BufferedReader(new InputStreamReader(new ZInputStream(parent.socket.getInputStream()), parent.getString("GAME.INPUT.CODEPAGE")), parent.getInt("GAME.INPUT.BUFFERSIZE"));
		  
			parent.setStatusText(parent.getString("MESSAGE.CONNECTED"), false);
			parent.setStatusText("\n" + parent.getString("MESSAGE.WAITING_FOR_ROOM_LIST"), true);
		}
		catch(IOException e)
		{
			parent.setStatusText(parent.getString("ERROR.CONNECTION.NOT_CONNECTED"), false);
			
			if(e.getMessage() != null)
			{
				// Because the test is indexOf > 0, a message that begins with "refused" counts as
				// a general error, while "Connection refused" (match at index 11) gets the
				// no-response text.
				if(e.getMessage().indexOf("refused") > 0)
				{
					parent.setStatusText(parent.getString("ERROR.CONNECTION.NO_RESPONSE"), true);
				}
				else
				{
					parent.setStatusText(parent.getString("ERROR.CONNECTION.GENERAL_1"), true);
					parent.setStatusText(parent.getString("ERROR.CONNECTION.GENERAL_2"), true);
				}
			
			}
			else
			{
		      parent.setStatusText(parent.getString("ERROR.CONNECTION.NO_RESPONSE"), true);
			}
			parent.setStatusText(parent.getString("ERROR.CONNECTION.RETRY_LATER"), true);
			// Rethrown so the caller knows no listener was built.
			throw(e);
		}
	}

	public void run()
	{
		String kw = "";
		StringTokenizer stm=null;
		
		try
		{
			// Waits one second before the first read; an interrupt only cuts the wait short.
			this.sleep(1000);
		}
		catch(Exception exp)
		{
		}

		for(;;)
		{
			try
			{
				if( dis != null)
				{
					msg = dis.readLine();
				}
			}
			catch(IOException e)
			{
                parent.disconnect();
				break;
			}

			// A null line means the server closed the stream.
			if(msg == null)
			{
				parent.disconnect();
				break;
			}
		
			if(msg != null)
			{
				cumMsg = new StringTokenizer(msg, parent.CUMULATIVE_MESSAGE_SEPERATOR);

				while(cumMsg.hasMoreTokens())
				{
					stm = new StringTokenizer(cumMsg.nextToken(), ":");
					kw	= stm.nextToken().trim();

					proceedMsg(kw, stm);
				}								   // bir sonraki cumulative tokenini al ve işleme al
				
			}
			yield();
		}
	}

	public void proceedMsg(String keyword, StringTokenizer st)
	{
        int kw;
		try
		{
			try
			{				   // gelen String keywordünü integer a çevir
				// Non-numeric keywords become -1 and are ignored by the switch.
				kw = Integer.valueOf(keyword);
			}
			catch(Exception e)
			{
				kw = -1;
			}			  

			switch(kw)
			{
				case 72:
                    // The version must be taken first, because updateSalonlar receives the same
                    // tokenizer and consumes the remaining tokens.
                    String version = st.nextToken();
                    parent.updateSalonlar(st);
					parent.checkVersion(version);
					break;
				case 73:
					parent.checkConnectResult(st.nextToken(), st.nextToken(), st.nextToken());
					break;
				default:
			}
		}
		catch(Exception e)
		{
			// A message with too few fields, such as a 73 message with only two, throws
			// NoSuchElementException that ends here without stopping the read loop.
			reportErr(e);
		}
	}

	private void reportErr(Exception exp)
	{
		exp.printStackTrace();
	}

}
