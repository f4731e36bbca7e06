/*
 * Reads the server's zlib-compressed, line-based protocol on its own thread and applies each
 * message to the client window objects it was built with. The constructor wraps the socket stream
 * only when login has succeeded. run then loops on readLine until the stream ends or fails, and at
 * that point the client is reset. A line may carry several messages joined by
 * okey101Baglan.CUMULATIVE_MESSAGE_SEPERATOR; each one is split on ':' and its first field, a
 * number, selects a branch in proceedMsg. The branches parse the remaining fields in a fixed
 * order, update shared state on the parent client and its game window, and sometimes reply through
 * parent.send; any parse failure becomes an error report sent back over the same connection.
 */
package wgf.okey101.client;

import com.jcraft.jzlib.ZInputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Thread that owns the read side of one connection; the parent client's fields (status, place,
 * masano, gameWindow and others) are read and written both here and by other client code.
 */
class Listen extends Thread
{
  /**
   * Decompressing line reader over the socket; it stays null when the constructor ran without a
   * successful login, and run then never reads.
   */
  BufferedReader dis = null;
  okeyclient parent = null;
  /**
   * Scratch values shared by the switch branches; each branch that reads one of them assigns it
   * first within the same message, so no value carries over from an earlier message.
   */
  String sender = "", s = "", tas = "", player = "";
  /**
   * Raw text of the last line read, including every cumulative part; reportErr attaches it to
   * error reports, so it holds the whole line rather than the part being handled.
   */
  String msg = null;

  /**
   * Builds the chain socket input, zlib inflation, charset decoding with the configured code page,
   * then buffering with the configured size; the decoder has to sit above the inflater because it
   * must see inflated bytes, not compressed ones.
   */
  public Listen( okeyclient client )
  {
    parent = client;
    try
    {
      // Only a logged-in client gets a reader; otherwise the thread is built with dis left null.
      if( parent.loginOK )
      {
        dis = new BufferedReader(
        		new InputStreamReader( new ZInputStream( parent.socket.getInputStream() ),  parent.parent.getString("GAME.INPUT.CODEPAGE")  ),
        		parent.parent.getInt("GAME.INPUT.BUFFERSIZE"));
        // Once the reader exists the client leaves the disconnected state: status 1 is the value
        // the room-level branches test for (table creation in case 12, invitations in case 20),
        // and time is the start point of the user timeout checked in run.
        parent.enableSet( true );
        parent.status = 1;
        parent.time = System.currentTimeMillis();
        // Cleared for the new connection; notices 52/23 and 52/74 raise it again.
        parent.resetSalonOnChange = false;
      }
    }
    catch( IOException e )
    {
      // Any failure while wrapping the stream counts as a failed login, so run will not treat a
      // later null read as a dropped session.
      parent.loginOK = false;
      parent.showOdaMessage( null , null, parent.parent.getString("ERROR.CONNECTION.NOT_CONNECTED") );
      if( e.getMessage() != null )
      {
        // The word "refused" must occur after index 0 to count; a message that starts with it or
        // lacks it falls to the general texts, and a null message is shown as no response.
        if( e.getMessage().indexOf( "refused" ) > 0 )
          parent.showOdaMessage( null, null, parent.parent.getString("ERROR.CONNECTION.NO_RESPONSE") );
        else
        {
          parent.showOdaMessage( null,  null, parent.parent.getString("ERROR.CONNECTION.GENERAL_1") );
          parent.showOdaMessage( null,  null, parent.parent.getString("ERROR.CONNECTION.GENERAL_2") );
        }
      }
      else
          parent.showOdaMessage( null, null, parent.parent.getString("ERROR.CONNECTION.NO_RESPONSE") );
        
      parent.showOdaMessage( null, null, parent.parent.getString("ERROR.CONNECTION.RETRY_LATER") );
    }
  }

  /**
   * Main loop: blocks on readLine, handles end of stream and read errors, checks the two timeouts,
   * then dispatches every message in the line. Both limits are read from configuration once before
   * the loop, so later configuration changes do not reach a running listener.
   */
  public void run()
  {
    String kw = "";
    StringTokenizer stm = null, cumMsg = null;
    // Both limits are in milliseconds and are compared against differences of
    // System.currentTimeMillis.
    long usertimeout = parent.parent.getLong("GAME.USER.TIMEOUT_MILIS"), pingtimeout = parent.parent.getLong("GAME.PING.TIMOUT_MILIS");
    while( true )
    {
      try
      {
        // Cleared before the blocking read so other code can tell this thread is waiting for
        // input; it is true only while a line is being dispatched.
        parent.processingMessage = false;
        // With dis null nothing is read and msg keeps its previous value.
        if( dis != null )
          msg = dis.readLine();
      }
      catch( IOException e )
      {
        // A read error asks the client to disconnect and ends the listener; the session reset
        // below is not run on this path.
        parent.disconnect();
        break;
      }

      // A null line means the server closed the stream; the whole session state is torn down in
      // this order before the thread exits. The game window is disposed only in status 2 or 3, the
      // values set once a table window has been opened.
      if( msg == null && parent.loginOK )
      {
        if( parent.status == 2 || parent.status == 3 )
          parent.gameWindow.dispose();
        parent.pBanList = null;
        parent.IRCEnabledUsers = null;
        parent.closeIrcP();
        parent.privateScreens = null;
        parent.newGame();
        // Dropping the parent's references to this listener and to the socket lets code that tests
        // them for null see that the connection is gone.
        parent.listen = null;
        parent.socket = null;
        parent.setVisible( true );
        parent.closeML( 0 );
        parent.clearUserTable();
        // status 0 together with an empty masano and statusInMasa 0 restores the disconnected
        // state before the two notices are shown.
        parent.status = 0;
        parent.masano = "";
        parent.statusInMasa = 0;
        parent.showOdaMessage( null, null, parent.parent.getString("ERROR.CONNECTION.NOT_CONNECTED") );
        parent.showOdaMessage( null, null, parent.parent.getString("ERROR.CONNECTION.RETRY_LATER") );
        break;
      }

      // Because readLine blocks, this check only runs when a line arrives; a silent server never
      // triggers it. Nothing in this class moves parent.time after the constructor, so once the
      // limit has passed the notice is shown again on each later line.
      if( System.currentTimeMillis() - parent.time > usertimeout )
      {
        parent.showOdaMessage( null, null, parent.parent.getString("ERROR.TIMEOUT") );
      }
      // pingtime holds the start time of a pending ping (case 6 measures elapsed time from it);
      // once the limit passes it is set to 0, so the timeout notice appears only once per ping.
      if( parent.gameWindow.pingtime != 0 )
      {
        if( System.currentTimeMillis() - parent.gameWindow.pingtime > pingtimeout )
        {
            parent.gameWindow.pingtime = 0;
            parent.gameWindow.showMasaMsg( "_", null, parent.parent.getString("ERROR.TIMEOUT.PING")  );
        }
      }
      // The exit check and the dispatch run only for a real line.
      if( msg != null )
      {
        // A pending exit request is carried out both before and after the batch, so an exit
        // flagged while these messages are handled takes effect without waiting for the next line.
        if( parent.gameWindow != null )
        {
          if( parent.gameWindow.exitSet == true )
          {
            parent.gameWindow.executeGameExit();
          }
        }
        // Marks the batch as in progress; it is cleared again once every part of the line has been
        // handled.
        parent.processingMessage = true;

        // cummulative messages support
        cumMsg = new StringTokenizer( msg, okey101Baglan.CUMULATIVE_MESSAGE_SEPERATOR );
        // Example: a line "A<sep>B" yields parts A and B, dispatched in order; a part "25:3:x"
        // gives keyword "25" and a tokenizer positioned at "3". StringTokenizer skips empty
        // fields, so "a::b" yields only a and b; the protocol therefore cannot carry an empty
        // field and uses placeholders such as "+" or "_" instead.
        while( cumMsg.hasMoreTokens() )
        {
          stm = new StringTokenizer( cumMsg.nextToken(), ":" );
          // Trimmed so surrounding whitespace does not defeat the numeric parse in proceedMsg.
          kw = stm.nextToken().trim();
          proceedMsg( kw, stm );
        }
        parent.processingMessage = false;
        if( parent.gameWindow != null )
        {
          if( parent.gameWindow.exitSet == true )
          {
            parent.gameWindow.executeGameExit();
          }
        }
      }
      Thread.yield();
    }
  }

  /**
   * Dispatches one message: keyword is the numeric code and st sits just after it, with ':' as
   * delimiter. Each branch consumes fields in a fixed order, so a field added or moved on the
   * server needs the same change here. Every exception raised while parsing, whether a missing
   * field, a non-numeric field or an error from invokeAndWait, goes to reportErr, and the message
   * is abandoned partway, keeping whatever state earlier statements already changed.
   */
  public void proceedMsg( String keyword,  StringTokenizer st )
  { 
    int kw = 0;
    try
    {
      try
      {
        try
        {
          try
          {
            // A non-numeric keyword becomes -1, which matches no case, so such a message is
            // ignored rather than reported.
            kw = Integer.valueOf(keyword).intValue();
          }
          catch (Exception e)
          {
             kw = -1;
          }
          // Codes not listed here have no effect; the numbering has gaps, for example 4, 7, 9 and
          // 10 have no branch.
          switch( kw )
          {
            // Chat line layout: sender, font family, font size, bold flag, italic flag, colour as
            // a decimal RGB integer, then the text. Cases 2, 17 and 79 use the same style fields.
            case 1: // TALK
              sender = st.nextToken();
              // addStyle with a null name creates an unnamed style in the default context, so each
              // message gets its own style object.
              Style tempStyle = StyleContext.getDefaultStyleContext().addStyle(null, null);
              StyleConstants.setFontFamily(tempStyle, st.nextToken());
              StyleConstants.setFontSize(tempStyle, Integer.valueOf(st.nextToken()).intValue());
              StyleConstants.setBold(tempStyle, st.nextToken().equals("1"));
              StyleConstants.setItalic(tempStyle, st.nextToken().equals("1"));
              // new Color(int) uses the low 24 bits as RGB; for example 16711680 (0xFF0000) is
              // pure red and 255 is pure blue.
              StyleConstants.setForeground(tempStyle, new Color(Integer.valueOf(st.nextToken()).intValue()));
              // Switching the delimiter to NUL returns the rest of the part up to a NUL, starting
              // with the ':' that followed the colour field, which substring(1) drops. Example:
              // after the colour, ":hi: all" becomes "hi: all", so colons inside chat text
              // survive. Empty text yields "", and a missing text throws NoSuchElementException.
              // The NUL delimiter stays in force for any later nextToken on st.
              s = st.nextToken( "\0" ).substring( 1 );
              parent.showOdaMessage(sender, tempStyle, s);
              break;

            case 2: // PCOM
              //(2:<sender><SalonNo(+ if null)><FONT INFORMATION><message>)
              final String sender1 = st.nextToken();
              // "+" stands for no salon number; a real value is kept so that a reply can be
              // prefixed with it.
              final String salonTok1 = st.nextToken();
              final String salonNo1 = (salonTok1.equals("+") ? null : salonTok1);

              // When ozelmesajlar is set, a message from someone who is neither an op nor an
              // IRC-enabled user is not shown; a 52:28 message naming the sender is sent instead,
              // prefixed by "95:<salon>:" when a salon came with it. Example: sender "ali" with
              // salon "3" sends "95:3:52:28:ali", and with "+" sends "52:28:ali". On that path the
              // style and text fields stay unread.
              if(( parent.ozelmesajlar ) && !( parent.isOP( sender1 ) || parent.isIRCEnabledUser( sender1 ) ) )
                parent.send((salonNo1 == null ? "" : "95:" + salonNo1 + ":") + "52:28:" + sender1);
              else
              {
                // Parsing happens on the listener thread; the style and the text are held in final
                // locals because the anonymous Runnable reads them later on the Swing event
                // thread.
                final Style tempStyle1 = StyleContext.getDefaultStyleContext().addStyle(null, null);
                StyleConstants.setFontFamily(tempStyle1, st.nextToken());
                StyleConstants.setFontSize(tempStyle1, Integer.valueOf(st.nextToken()).intValue());
                StyleConstants.setBold(tempStyle1, st.nextToken().equals("1"));
                StyleConstants.setItalic(tempStyle1, st.nextToken().equals("1"));
                StyleConstants.setForeground(tempStyle1, new Color(Integer.valueOf(st.nextToken()).intValue()));
                final String privateMsg = st.nextToken( "\0" ).substring( 1 );

                // Finding or opening the private window is deferred to the Swing thread.
                // privateList and privateScreens are parallel vectors: index i holds a partner
                // name and that partner's window, and the text goes to every matching non-null
                // window.
                SwingUtilities.invokeLater( new Runnable()
                {
                  public void run()
                  {
                    if( parent.preparePrivateChatWith( sender1, salonNo1) )
                    {
                      for( int i=0;i<parent.privateScreens.size();i++)
                      {
                        // The entry is compared through toString, so privateList may hold any
                        // object whose text equals the partner name.
                        if( parent.privateList.elementAt( i ).toString().equals( sender1 ))
                        if( parent.privateScreens.elementAt( i )  != null )
                        {
                          (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessage( sender1, tempStyle1, privateMsg);
                        }  // end if privateScreens        
                      }
                    }   
                  }
                });
              }
              break;
            case 3: // OFFLINE
              sender = st.nextToken();
              // The second field must be an integer; otherwise the message is reported and
              // privateGoneDisable is not called.
              parent.privateGoneDisable( sender, Integer.valueOf( st.nextToken() ).intValue() );
              break;

            case 5: // ACIL (PCOM e cevap )
              // Echoes the two received fields back under code 7 without checking them.
              parent.send( "7:" + st.nextToken() + ":" + st.nextToken() );
              break;

            case 6: // zil mesaji
              // A first field of "0" ends the branch without reading the sender or touching
              // pingtime, so "6:0" needs no further fields.
              if( st.nextToken().equals("0") )
                break;
              sender = st.nextToken();
              
              for( int i=0;i<parent.privateScreens.size();i++)
              {
                  // Only the window whose partner matches the sender shows the ping value.
                  if( parent.privateList.elementAt( i ).toString().equals( sender ))
                  {
                    if( parent.privateScreens.elementAt( i )  != null )
                    {
                        // Elapsed milliseconds since pingtime are divided by 2000, that is turned
                        // into seconds and halved, and the float text is cut to four characters.
                        // Example: 1234 ms gives "0.617", shown as "0.61s"; 1500 ms gives "0.75",
                        // already four characters, shown as "0.75s".
                        String pl = (System.currentTimeMillis() - parent.gameWindow.pingtime ) / 2000f+"";
                        if( pl.length() > 4 )
                        {
                            (( ircPrivate)parent.privateScreens.elementAt( i ) ).showPing( pl.substring( 0,4 )+"s" );
                        }
                        else
                        {
                            pl = (System.currentTimeMillis() - parent.gameWindow.pingtime ) / 2000f +"";
                            (( ircPrivate)parent.privateScreens.elementAt( i ) ).showPing( pl +"s" );
                        }
                    }
                  }  // end private screens      
              }
              // Clearing pingtime ends the pending ping, which also keeps the timeout check in run
              // from firing for it.
              parent.gameWindow.pingtime = 0;
              break;

            case 8: // OTUR/KALK ozel 
              sender = st.nextToken();
              s = st.nextToken();
              // preparePrivateChatWith is called on this listener thread here, whereas cases 2, 70
              // and 71 call it through invokeLater. A state field of "1" shows the
              // no-more-messages notice, anything else the can-receive notice.
              if( parent.preparePrivateChatWith( sender, null ))
              {
                for( int i=0;i<parent.privateScreens.size();i++)
                {
                  if( parent.privateList.elementAt( i ).toString().equals( sender ))
                  if( parent.privateScreens.elementAt( i )  != null )
                  {
                    if( s.equals( "1" )  )
                    {
                      (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessageByStyleName( "_", "privateWarningStyle", parent.parent.getString("MESSAGE.NO_MORE_MESSAGE") );
                    }
                    else
                    {
                      (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessageByStyleName( "_", "privateWarningStyle", parent.parent.getString("MESSAGE.CAN_GET_PRIVATE_MESSAGE") );
                    }
                  }  // end if privateScreens        
                }
              }
              break;

            case 11: // MASA KAPALI
              String usrname = st.nextToken();
              // The field is the user who closed the table. A client at a table (status 2 or 3)
              // starts a new game unless it closed the table itself.
              if( ( ( parent.status == 2 ) || ( parent.status == 3 )) && !( parent.username.equals( usrname ) ) )
              {
                parent.newGame();
              }
              // Done in every case, including when this user closed the table or was not at one.
              parent.status = 1;
              parent.statusInMasa = 0;
              break;

            case 12: // MASA OLUSTUR
              // Table creation only applies in status 1; in any other status the message is
              // ignored unread. Field order: table number, place, table name, oyunTuru, tournament
              // id (-1 means none), nine "1"/"0" flags (esli, katlamali, cezali, izleyicisiz,
              // robot, osk, isk, inviteOnly, masaSahibininEliAcik), then pl, izleyiciSayisi, os,
              // the played-hand count and a pack flag. Cases 16 and 81 read the same layout.
              if( parent.status == 1 )
              {
                parent.masano = st.nextToken();
                parent.place = st.nextToken();
                parent.gameWindow.masaAdi = st.nextToken();
                parent.gameWindow.oyunTuru = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.turnuva = (Integer.valueOf( st.nextToken() ).intValue() != -1 );
                // Called once oyunTuru and turnuva hold the new table's values.
                parent.gameWindow.setMinGameOpenScore();

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.esli = true;
                else
                  parent.gameWindow.esli = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.katlamali = true;
                else
                  parent.gameWindow.katlamali = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.cezali = true;
                else
                  parent.gameWindow.cezali = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.izleyicisiz = true;
                else
                  parent.gameWindow.izleyicisiz = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.robot = true;
                else
                  parent.gameWindow.robot = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.osk = true;
                else
                  parent.gameWindow.osk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.isk = true;
                else
                  parent.gameWindow.isk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.inviteOnly = true;
                else
                  parent.gameWindow.inviteOnly = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.masaSahibininEliAcik = true;
                else
                  parent.gameWindow.masaSahibininEliAcik = false;

                parent.gameWindow.pl = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.izleyiciSayisi = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.os = Integer.valueOf( st.nextToken() ).intValue();
                // The label shows the raw count followed by the localized suffix, with no number
                // formatting.
                parent.gameWindow.kelLbl.setText( st.nextToken() + parent.parent.getString("LABEL.PLAYED_HAND_NUM") );
                // The status changes only after every field has been parsed, so a malformed
                // message leaves the client in status 1.
                parent.status = 2;
                parent.statusInMasa = 2;

                String pack = st.nextToken();
                // Only an exact "1" pack flag passes true as the second argument.
                parent.gameWindow.openGameWindow( true ,pack.equals("1"));
              }
              break;

            case 15:
              // The first field is a player name. When it is this user, the next two fields are
              // the table number and place, and the window switches to the seated state.
              if( st.nextToken().equals( parent.username ) )
              {
                parent.masano = st.nextToken();
                parent.place = st.nextToken();
                parent.status = 2;
                parent.statusInMasa = 2;
                // Three seat buttons, indexes 0 to 2, are hidden; null entries are skipped.
                for (int i=0; i<3; i++)
                    if(parent.gameWindow.MasaPanel.otur[i]!= null)
                        parent.gameWindow.MasaPanel.otur[i].setVisible(false);

                // The user's own name always goes into display slot 0.
                parent.gameWindow.MasaPanel.updateIsim(0,parent.username);
              }
              else
              {
                // For another player's message only clients in a status above 2 read further: the
                // second field is skipped and the third is a place.
                if( parent.status > 2 )
                {
                  st.nextToken();
                  String plc = st.nextToken();
                  if( ( plc.equals( parent.place ) ) && ( parent.statusInMasa == 3 ) )
                  {
                    // When that place equals ours while statusInMasa is 3, place becomes "5", the
                    // continue option is stopped and a place-hold notice is shown.
                    parent.place = "5";
                    parent.gameWindow.stopGameContinueOption();
                    parent.gameWindow.showMasaMsg( "_", null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD") );
                  }
                }
              }
              break;

            case 16:
              // Same layout as case 12 but with no place field: place is fixed to "5" and
              // statusInMasa to 3, and these are set before the remaining fields are parsed.
              if( parent.status == 1 )
              {
                parent.masano = st.nextToken();
                parent.place = "5";
                parent.status = 2;
                parent.statusInMasa = 3;

                parent.gameWindow.masaAdi = st.nextToken();
                parent.gameWindow.oyunTuru = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.turnuva = (Integer.valueOf( st.nextToken() ).intValue() != -1 );
                parent.gameWindow.setMinGameOpenScore();

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.esli = true;
                else
                  parent.gameWindow.esli = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.katlamali = true;
                else
                  parent.gameWindow.katlamali = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.cezali = true;
                else
                  parent.gameWindow.cezali = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.izleyicisiz = true;
                else
                  parent.gameWindow.izleyicisiz = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.robot = true;
                else
                  parent.gameWindow.robot = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.osk = true;
                else
                  parent.gameWindow.osk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.isk = true;
                else
                  parent.gameWindow.isk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.inviteOnly = true;
                else
                  parent.gameWindow.inviteOnly = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.masaSahibininEliAcik = true;
                else
                  parent.gameWindow.masaSahibininEliAcik = false;
                  
                parent.gameWindow.pl = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.izleyiciSayisi = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.os = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.kelLbl.setText( st.nextToken() + parent.parent.getString("LABEL.PLAYED_HAND_NUM") );

                String pack = st.nextToken();
                parent.gameWindow.openGameWindow( true,pack.equals("1"));
                        
                // This break leaves the switch from inside the if; the next one covers status
                // values other than 1.
                break;
              }
              break;

            //<place> <type> <message>
            case 17:
              
              // Table messages apply only at a table (status 2 or 3). The first field is a place,
              // or "_" for a system notice whose second field is a subtype number; any other first
              // field starts a styled chat line with the same style fields as case 1.
              if( ( parent.status == 2 ) || ( parent.status == 3 ) )
              {
                final String ind = st.nextToken();
                // This local shadows the msg field, so reportErr still reports the raw line and
                // not this text.
                String msg = " ";
                if( ind.equals( "_" ) )
                {
                  // Each subtype reads its own number of extra fields. A subtype not listed leaves
                  // the text as a single space, which is still shown; every system text keeps that
                  // leading space.
                  final int t1 = Integer.valueOf( st.nextToken() ).intValue();
                  switch( t1 )
                  {
                    case 1: // 1-invite refused
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.INVITE.REFUSED"); 
                      break;
                    case 2: // 2-owner hand close
                      msg = msg + parent.parent.getString("MESSAGE.OWNER_HAND_CLOSED"); 
                      break;
                    case 3: // 3-user back
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.USER_BACK");
                      break;
                    case 4: // 4-Table owner changed
                      msg = msg + parent.parent.getString("MESSAGE.TABLE_OWNER_CHANGED") +" "+st.nextToken(); 
                      break;
                    case 5: // 5-waiting for user
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.WAITING_FOR_USER"); 
                      break;
                    case 6: // 6-game result report
                      // Subtype 6 reads four values interleaved with five localized fragments; the
                      // fourth fragment is followed directly by the fourth value, with no space.
                      msg = msg + parent.parent.getString("MESSAGE.GAME_RESULT_1") + " " + st.nextToken() + " " + parent.parent.getString("MESSAGE.GAME_RESULT_2") + " " + st.nextToken() + " " + parent.parent.getString("MESSAGE.GAME_RESULT_3") + " " + st.nextToken() + " " + parent.parent.getString("MESSAGE.GAME_RESULT_4") + st.nextToken() + " " + parent.parent.getString("MESSAGE.GAME_RESULT_5"); 
                      break;
                    case 7: // 7-penalty for thrown piece
                    // place + tasmiktari
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.PENALTY_FOR_THROWN_PIECE") + " " + st.nextToken() + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                      // Subtypes 7 and 11 also call playVoiceMessage(4) along with the text.
                      parent.gameWindow.playVoiceMessage( 4 );
                      break;
                    case 8: // 8-all doubles, game restart
                      msg = msg + parent.parent.getString("MESSAGE.ALL_DOUBLE_RESTART");
                      break;
                    case 9: // 9-no pieces remaining, game restarted
                      msg = msg + parent.parent.getString("MESSAGE.NO_PIECE_REMAINING_GAME_RESTARTED"); 
                      break;
                    case 10: // 10-penalty for taking a piece back
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.PENALTY_FOR_TAKE_PIECE_BACK") + " " + st.nextToken() + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                      break;
                    case 11: // 11-yerden bir tas kaldirip attim
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.PENALTY_FOR_COLLECTING_BACK_PERS") + " " + st.nextToken() + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                      parent.gameWindow.playVoiceMessage( 4 );                      
                      break;
                    case 12: // 12-el bitirme mesaji
                      msg = msg + st.nextToken() + " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_1") + " " + st.nextToken() + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED_BY");
                      break;
                    case 13: // 13-no opener, game restarted
                      msg = msg + parent.parent.getString("MESSAGE.NO_OPENNER_GAME_RESTARTED"); 
                      break;
                  }
                  parent.gameWindow.showMasaMsg( ind, null, msg );
                  // This break leaves the outer switch, so the styled-chat parsing below runs only
                  // when the first field is not "_".
                  break;
                }

                Style tempStyle2 = StyleContext.getDefaultStyleContext().addStyle(null, null);
                StyleConstants.setFontFamily(tempStyle2, st.nextToken());
                StyleConstants.setFontSize(tempStyle2, Integer.valueOf(st.nextToken()).intValue());
                StyleConstants.setBold(tempStyle2, st.nextToken().equals("1"));
                StyleConstants.setItalic(tempStyle2, st.nextToken().equals("1"));
                StyleConstants.setForeground(tempStyle2, new Color(Integer.valueOf(st.nextToken()).intValue()));
                // Assigns the local, not the msg field; the text runs up to a NUL with the same
                // leading-colon trim as case 1.
                msg = st.nextToken("\0").substring(1);
                parent.gameWindow.showMasaMsg(ind, tempStyle2, msg);
              }
              break;

            case 20: // OKEY DAVET
              // Invitations are only shown in status 1 while davetler is false; otherwise the
              // message is dropped unread and no reply is sent.
              if( ( parent.status == 1 ) && !( parent.davetler ) )
              {
                String masano = st.nextToken();
                // The title shows the table number plus one, so table "0" is titled "1 ...". The
                // dialog is modal: show() blocks this listener thread until the user answers, and
                // no further server messages are handled meanwhile.
                final JDialog invited = new JDialog( parent.parent, "" +
                  (Integer.valueOf( masano ).intValue() + 1) + " " + parent.parent.getString("PANEL.INVITE.TITLE") , true );

                // The panel is handed the tokenizer itself after three more fields, so it can read
                // any further fields of the message.
                final invitePanel inv = new invitePanel( masano, st.nextToken(), st.nextToken(),  st.nextToken(), parent, invited, st );
                invited.setBackground( parent.parent.getColor("APPLET.INVITE.COLOR.BGC.RGB") );
                invited.setMinimumSize( new Dimension( 310, 200 ) );
                invited.add( inv );
                invited.pack();

                // Bounds and insets come from the dialog's own graphics configuration, so on a
                // multi-screen setup the screen that holds the dialog is used.
                java.awt.Rectangle screenRect = invited.getGraphicsConfiguration().getBounds();
                java.awt.Insets screenInsets = java.awt.Toolkit.getDefaultToolkit().getScreenInsets(invited.getGraphicsConfiguration());

                // center the dialog, but keep it below the top screen inset
                int x = (screenRect.width < invited.getSize().width ? screenRect.x : screenRect.x + ((screenRect.width - invited.getSize().width)/2));
                int y = (screenRect.height < invited.getSize().height ? screenRect.y : screenRect.y + ((screenRect.height - invited.getSize().height)/2));
                y = (y < screenInsets.top) ? screenInsets.top : y;
                invited.setLocation( x, y );

                invited.show();
                // A result of 0 sends "21:<table>", any other result "24:<table>", with the table
                // number as received.
                if( inv.getResult() == 0 )
                {
                  parent.send( "21:" + masano );
                }
                else
                {
                  parent.send( "24:" + masano );
                }
              }
              break;

            case 22: // OYUN BASLAT 
              // Status 2 or higher means a table window is open; the game window reads the start
              // data from the remaining fields.
              if( parent.status >= 2 )
              {
                parent.gameWindow.startGame( st );
              }
              break;

            case 23: // OYUN BASTI
              if( parent.status >= 2 )
              {
                // playerBasti reads the remaining fields before the isA101KindGame check runs.
                parent.gameWindow.playerBasti( st );
                if( parent.gameWindow.isA101KindGame( ) )
                  parent.gameWindow.MasaPanel.removeKazananTahta( );
              }
              break;

            case 25: // HAMLE (tas birakti yada gizli tas cekti)
              // Moves apply only in status 3. Field order is ms, move, player, tas and an optional
              // fifth field; when the fifth is absent showMove receives null for it.
              if( parent.status == 3 )
              {
                String ms = st.nextToken();
                String move = st.nextToken();
                player = st.nextToken();
                tas = st.nextToken();
                if(  st.hasMoreTokens() )
                {
                  parent.gameWindow.showMove( ms,move,player,tas, st.nextToken() );
                }
                else
                  parent.gameWindow.showMove( ms, move, player, tas, null );
              }
              break;

            case 26: // EL BITTI
              // Applied without any status check, unlike the neighbouring game messages; the
              // seventh field is optional and is passed as null when absent.
              String elTuru = st.nextToken();
              String tur = st.nextToken();
              String move = st.nextToken();
              String playerno = st.nextToken();
              String playername = st.nextToken();
              tas = st.nextToken();
              if(  st.hasMoreTokens() )
                parent.gameWindow.oyunBitti( elTuru, tur, move,playerno, playername, tas, st.nextToken() );
              else
                parent.gameWindow.oyunBitti( elTuru, tur, move, playerno, playername, tas, null );
              break;

            case 27: // PER AC 
              // Needs status 3 and at least one field after the player; the game window reads the
              // rest of the tokenizer itself. Case 59 follows the same pattern for
              // showPerIsleMove.
              if( parent.status == 3 )
              {
                player = st.nextToken();
                if( st.hasMoreTokens() )
                  parent.gameWindow.showPerAcMove(player, st);
              }
              break;

            case 28: // CIFTE
              if( parent.status == 3 )
              {
                // A single field is passed to showCifte.
                parent.gameWindow.showCifte( st.nextToken() );
              }
              break;

            case 29: // disconnect
              // Server-requested disconnect; run is not stopped here directly and keeps reading
              // until its stream ends or fails.
              parent.disconnect();
              break;

            case 30: // silence removal panel
              // The panel receives the tokenizer and reads the remaining fields itself.
              parent.openSilenceRemovePanel(st);
              break;

            case 31: // SALON AYARLARI
              // The first field selects the setting: 3 ban removal, 6 room chat on or off, 7 chat
              // clearing. For 3 a next field of "0" opens the removal panel with the remaining
              // fields; otherwise a notice is built from two fields that reaches only the admin
              // panel, because the room display is skipped for type 3. Any other type shows an
              // empty notice.
              int type = Integer.valueOf( st.nextToken() ).intValue();
              String ymsg2 = "";
              if( type == 3 )
              { // ban remove
                if( st.nextToken().equals("0" ))
                  parent.openBanRemovePanel(st);
                else // ban removed immediately
                  ymsg2 = st.nextToken()+ parent.parent.getString("MESSAGE.BAN_REMOVED_BY_1")+" "+st.nextToken()+parent.parent.getString("MESSAGE.BAN_REMOVED_BY_2");
              }
              else if ( type == 6 )
              { // room chat enable/disable
                // "1" turns room chat on for this client, any other value turns it off; in both
                // cases the next field starts the notice.
                if( st.nextToken().equals("1" ))
                {
                  parent.odasohbet = true;
                  ymsg2 = st.nextToken() + parent.parent.getString("MESSAGE.OP_OPENED_CHAT") ;
                }
                else
                {
                  parent.odasohbet = false;
                  ymsg2 = st.nextToken()+ parent.parent.getString("MESSAGE.OP_CLOSED_CHAT");
                }
              }
              else if ( type == 7 )
              { // clear chat
                // Chat is cleared only on clients whose opnum is 0; clients with a non-zero opnum
                // keep their chat but still see the notice.
                if( parent.opnum == 0 )
                {
                  parent.clearChat( );
                }
                ymsg2 = st.nextToken()+ parent.parent.getString("MESSAGE.OP_CLEARED_CHAT");
              }
              if( type != 3 )
                parent.showOdaMessageByStyleName( null, "adminStyle",ymsg2 );
              // The same text also goes to the admin panel when it is open, including the empty
              // text left by type 3 with "0".
              if( parent.YoneticiPaneli != null )
              {
                parent.YoneticiPaneli.addMessage( "_", null, ymsg2 );
              }
              break;

            case 35: // istaka position
              // The field is a place number; our own place is skipped, and otherwise the text is
              // parsed as the integer passed to showIstakaPosition.
              player = st.nextToken();
              if (!player.equals( parent.place ))
                parent.gameWindow.showIstakaPosition(st,Integer.valueOf(player).intValue());
              break;

            case 37: // 37:gameid
              // The id is parsed on this thread, and stopGame runs on the Swing thread through
              // invokeAndWait, so the listener waits until it returns before handling the next
              // message. gameWindow is checked for null at that later time; cases 40 and 42 do the
              // same with fixed arguments 0 and 1.
              final int sG = Integer.valueOf(st.nextToken()).intValue();
              SwingUtilities.invokeAndWait( new Runnable()
              {
                 public void run()
                 {
                   if( parent.gameWindow != null )
                   {
                     parent.gameWindow.stopGame( sG );
                   }
                 }
              });
              break;

            case 39: // ASK QUITTY
              // oyunUyarilari is called with mode 3 and the question; true sends "39:1" and adds
              // the button, false sends "39:0", so a reply is sent in either branch.
              String question = st.nextToken() + " " + parent.parent.getString("MESSAGE.CONFIRM.PLAYER_DROPED");
              if( parent.gameWindow.oyunUyarilari( 3, question )) // confirm message
              {
                parent.send( "39:1" );
                parent.gameWindow.addODButton();
              }
              else
              {
                parent.send( "39:0" );
              }
              break;

            case 40: // OYUN BITIDIR
              SwingUtilities.invokeAndWait( new Runnable()
              {
                 public void run()
                 {
                   if( parent.gameWindow != null )
                   {
                     parent.gameWindow.stopGame( 0 );
                   }
                 }
              });
              break;

            case 41: // OYUN ORTASI ACABILECEK MESAJ 
              parent.gameWindow.oyunOrtasi( st );
              break;

            case 42: // ROBOT GELDI GIT!
              // A present field is passed to robotGeldi; a message with no field stops the game
              // with argument 1 on the Swing thread instead.
              if( st.hasMoreTokens() )
              {
                parent.gameWindow.robotGeldi( st.nextToken() );
              }
              else
              {
                SwingUtilities.invokeAndWait( new Runnable()
                {
                   public void run()
                   {
                     if( parent.gameWindow != null )
                     {
                       parent.gameWindow.stopGame( 1 );
                     }
                   }
                });
              }
              break;

            case 43: // Yeni Birisi Geldi (Sureye Bak)
              // Only at a table; the window reads the remaining fields.
              if( ( parent.status == 2 ) || ( parent.status == 3 ))
              {
                parent.gameWindow.yeniYer( st );
              }
              break;

            case 44: // Kullanici Resmi & ayarlari
              // Profile layout: picture, Watchers count, avatar permission flag, avatar number,
              // tournament level, ozelUyeMi flag, options string, two membership flags, silence
              // penalty as a long, chat pattern, then five style fields written into
              // parent.currentStyle.
              parent.resim = st.nextToken();
              parent.Watchers = Integer.valueOf( st.nextToken() ).intValue();
              parent.canUseAvatar =  (st.nextToken().equals("1"));
              parent.playerAvatar = Integer.valueOf(st.nextToken()).intValue();
              parent.turnuvaLevel = Integer.valueOf(st.nextToken()).intValue();
              parent.ozelUyeMi = ( st.nextToken().equals("1") );
              // setOptions receives the options field as a raw string.
              parent.setOptions( (st.nextToken()) );
              
              // The two membership flags only count while ozelUyeMi is still false, and a hit also
              // sets ozelUyeMi. Example: ozel "0", salon "1", cafe "1" gives salonGoldUyeMi true,
              // ozelUyeMi true and cafeGoldUyeMi false, because the salon check runs first.
              if( (st.nextToken().equals("1")) && (!parent.ozelUyeMi ) )
              {
                parent.salonGoldUyeMi = true;
                parent.ozelUyeMi = true;
              }
              else              
                parent.salonGoldUyeMi = false;
              
              if( (st.nextToken().equals("1")) && (!parent.ozelUyeMi ) )
              {
                parent.cafeGoldUyeMi = true;
                parent.ozelUyeMi = true;
              }
              else
                parent.cafeGoldUyeMi = false;
                
              // The silence penalty and chat pattern are stored before setQualifiedForRoomChat
              // runs, and both smiley panels are renewed only after the membership flags are
              // settled.
              parent.susturmaCezasi = (Long.valueOf(st.nextToken())).longValue();
              parent.setSohbetDeseni(Integer.valueOf(st.nextToken()).intValue());
              parent.setQualifiedForRoomChat();
              
              parent.addSmileyPanel.reNew();
              parent.gameWindow.addSmileyPanel.reNew();
              
              // These style fields go into the shared currentStyle instead of a fresh style as in
              // chat messages.
              StyleConstants.setFontFamily(parent.currentStyle, st.nextToken());
              StyleConstants.setFontSize(parent.currentStyle, Integer.valueOf( st.nextToken()).intValue());
              StyleConstants.setBold(parent.currentStyle,st.nextToken().equals("1") );  // bold
              StyleConstants.setItalic(parent.currentStyle, st.nextToken().equals("1") );  // italic
              StyleConstants.setForeground(parent.currentStyle, new Color(  Integer.valueOf(st.nextToken()).intValue()   ) ); // color
              
              // salonGameType is read by character index, and the canak info line is shown when
              // either canak position holds '1'. In this class salonGameType is assigned in case
              // 76; if it is null or too short when this message arrives, charAt throws and the
              // message is reported.
              if( ( parent.salonGameType.charAt(okey101Baglan.GAME_TYPE_CANAK_OKEY) == '1'  ) || ( parent.salonGameType.charAt(okey101Baglan.GAME_TYPE_CANAK_101) == '1'  )  )
              {
                parent.showOdaMessageByStyleName( null, "adminStyle",parent.getCanakInfoText()  );
              }
              break;

            case 46: // Oyuna Hazirsin Mi?
              parent.gameWindow.askReady( false );
              break;

            case 49: // table people
              if( ( ( parent.status == 2 ) || ( parent.status == 3 )) && !( parent.masano.equals( "" )) )
              {
                // Needs a table window and a non-empty table number.
                parent.gameWindow.showPeople( st );
              }
              break;

            case 50: // Otur
              if( !( parent.masano.equals( "" ) ) )
              {
                // Only with a table number. When the named player is this user and status is not
                // 1, statusInMasa becomes 1 and openGameWindow runs with both arguments false
                // before the window is brought to the front.
                String newms = st.nextToken();
                if( ( parent.status != 1 ) && ( parent.username.equals( newms ) ) )
                {
                  parent.statusInMasa = 1;
                  parent.gameWindow.openGameWindow( false ,false );
                  parent.gameWindow.toFront();
                }
              }
              break;

            case 51: // OTUR MASA
              // ekranacik is cleared whether or not a seat was found. On "1" the fields are table
              // name, table number and then place, an order that differs from case 12; any other
              // result only shows the all-tables notice.
              parent.ekranacik = false;
              String result = st.nextToken();
              if( result.equals("1" ) )
              {
                parent.gameWindow.masaAdi = st.nextToken();
                parent.masano = st.nextToken();
                parent.status = 2;
                parent.place = st.nextToken();
                parent.statusInMasa = 1;
                parent.gameWindow.openGameWindow( true ,false );
              }
              else
              {
                parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE_ALL_TABLES_OPEN") );
              }
              break;

            case 52: // UYARI : bilgi mesajlari
              // Informational notices; the first field picks the notice and only some subtypes
              // read more fields. A subtype not listed does nothing.
              final int t = Integer.valueOf( st.nextToken() ).intValue();
              switch( t )
              {
                case 1:
                  parent.odasohbet = false;
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.CHAT_BAN") );
                  break;
                case 2: // 2-tabledolu
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.NO_TABLE_FOR_PLAY_NOW") );
                  break;
                case 3: // 3-singletabeldeacik
                  parent.showOdaMessage( null,null, parent.parent.getString("MESSAGE.SYS.SINGLE_TABLE") );
                  break;
                case 4: // 4-izleyicisysmiyor
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.NO_PLACE_FOR_WATCHER") );
                  break;
                case 5: // 5-puanyetmiyor
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.NOT_ENOUGH_POINT") );
                  break;
                case 6: // 6-rezerv
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.PLACE_RESERVED") );
                  break;
                case 7: // 7-masatutuluyor
                  parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD")  );
                  // Subtype 7 is mirrored to the table only in status 2, while subtype 17 mirrors
                  // in status 2 or 3.
                  if( parent.status == 2 )
                  {
                    parent.gameWindow.showMasaMsg( "_", null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD") );
                  }
                  break;
                case 8: // 8-masadolu
                  parent.showOdaMessage( null,null, parent.parent.getString("MESSAGE.SYS.TABLE_FULL") );
                  break;
                case 9: // 9-table closed
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.TABLE_CLOSED") );
                  break;
                case 10: // 10-player killed
                  // The next field is put in front of the localized text.
                  parent.showOdaMessage( null, null, st.nextToken() + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED") );
                  break;
                case 11: // 11-your table closed
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.YOUR_TABLE_CLOSED") );
                  break;
                case 12: // 12-salonbakimda
                  parent.showOdaMessage( null,null,  parent.parent.getString("MESSAGE.SYS.SERVER_IN_MAINTANANCE"));
                  break;
                case 13: // 13-banned
                  parent.showOdaMessage( null,null,  parent.parent.getString("MESSAGE.SYS.BANNED_1") );
                  // The next field sits between two localized fragments.
                  parent.showOdaMessage( null,null,  parent.parent.getString("MESSAGE.SYS.BANNED_2") + " " + st.nextToken() +
                                                     " " +  parent.parent.getString("MESSAGE.SYS.BANNED_3") );
                    break;
                  case 14: // 14-ban listesi
                    // Reads three fields into one line, shown in the room and, when it is open, in
                    // the admin panel.
                    String ymsg = st.nextToken()+ parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_1") + " " + st.nextToken()+
                    parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_2")+" " +st.nextToken();
                    parent.showOdaMessage( null, null,ymsg );
                    if( parent.YoneticiPaneli != null )
                    {
                      parent.YoneticiPaneli.addMessage( "_", null, ymsg );
                    }                  
                  break;


                case 15: // 15-connection error
                  parent.showOdaMessage( null,null,  parent.parent.getString("MESSAGE.SYS.CONNECTION_ERR_1") );
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.CONNECTION_ERR_2") );
                  break;

                case 16: // 16-rookie user warning
                  parent.showOdaMessage( null,null,  parent.parent.getString("MESSAGE.SYS.ROOKIE_USER") );
                  break;

                case 17: // 17-ip restricted
                  parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.SYS.IP_RESTRICTED") );
                  if( ( parent.status == 2 ) || ( parent.status == 3 ) )
                    parent.gameWindow.showMasaMsg( "_", null, parent.parent.getString("MESSAGE.SYS.IP_RESTRICTED") );
                  break;

                case 18:
                  String banReason = st.nextToken();
                  // The reason code goes through getBanReason before display; the free text that
                  // follows runs to a NUL with the same leading-colon trim as case 1.
                  banReason = parent.getBanReason( banReason );

                  parent.showOdaMessageByStyleName( null, "adminStyle",parent.parent.getString("GAME.OWNER") + parent.parent.getString("MESSAGE.SYS.BANNED_ALL_1") + " '" + banReason + "' " + parent.parent.getString("MESSAGE.SYS.BANNED_ALL_2") +"\n"+ st.nextToken( "\0" ).substring(1) +
                    		                          parent.parent.getString("MESSAGE.SYS.BANNED_3")+"\n"  );
                    break;

                    case 19: // player joined table
                        if( ( parent.status == 2 ) || ( parent.status == 3 ))
                            parent.gameWindow.showMasaMsg("_", null, st.nextToken()+ parent.parent.getString("MESSAGE.PLAYER_JOINED_TABLE") );
                        break;
                    case 20: // oyuncu disari cikti/ yada kicked !
                        if( ( parent.status == 2 ) || ( parent.status == 3 ))
                            parent.gameWindow.showMasaMsg( "_", null, st.nextToken()+ parent.parent.getString("MESSAGE.PLAYER_LEFT_TABLE") );
                        break;
                    case 21: // watcher joined table
                        if( ( parent.status == 2 ) || ( parent.status == 3 ))
                            parent.gameWindow.showMasaMsg( "_", null, st.nextToken()+ parent.parent.getString("MESSAGE.WATCHER_JOINED_TABLE") );
                        break;
                    case 22: // watcher left table
                        if( ( parent.status == 2 ) || ( parent.status == 3 ))
                            parent.gameWindow.showMasaMsg( "_", null, st.nextToken()+ parent.parent.getString("MESSAGE.WATCHER_LEFT_TABLE") );
                        break;
                    case 23: // Oda Dolu
                    
                            // '|' in the localized text becomes a line break; the room label goes
                            // back to prevSalonName and resetSalonOnChange is raised.
                            parent.showOdaMessage( null, null,parent.parent.getString("MESSAGE.SYS.ROOM_FULL").replace( '|', '\n' ) );
                            parent.resetSalonOnChange = true;
                            parent.roomNameLbl.setText( parent.prevSalonName );
                        break;
                        
                    case 24: // user disconnected
                      // This local shadows the msg field. Reasons "0", "1" and "2" each append a
                      // localized suffix; any other reason shows the base text alone.
                      String msg = st.nextToken() + parent.parent.getString("MESSAGE.USER_DISCONNECTED");
                      String sebep = st.nextToken();
                      if( sebep.equals("0" ))
                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.OWN");
                      else if( sebep.equals( "1" ))
                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.DROP");
                      else if( sebep.equals("2") )
                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.BAN"); 
                      parent.gameWindow.showMasaMsg("_", null, msg );
                        break;
                      
                    case 25: // odachat ban
                      player = st.nextToken();
                      // The notice is shown for any player, but odasohbet is cleared only when the
                      // named player is this user; subtype 26 sets it again in the same way.
                      if( player.equals( parent.username ) )
                      {
                        parent.odasohbet = false;
                      }
                      parent.showOdaMessageByStyleName( null, "adminStyle", player + parent.parent.getString("MESSAGE.CHAT_BAN"));
                      break;
                      
                    case 26: // odachat ban remove
                      player = st.nextToken();
                      if(  player.equals( parent.username ) )
                      {
                        parent.odasohbet = true;
                      }
                      parent.showOdaMessageByStyleName( null, "adminStyle", player + parent.parent.getString("MESSAGE.REMOVE_CHAT_BAN") );
                      break;
                    case 27: // odachat gecici ban, ban nedeni kontrolu
                        String banreason = st.nextToken();
                        // Field order: reason code, player, then three values woven into the text;
                        // the extra objection notice appears only when the player is this user.
                        banreason = parent.getBanReason( banreason );
                        player = st.nextToken();
                        String ymsg1 = player+ parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_1") + " " + st.nextToken() + parent.parent.getString("MESSAGE.SYS.BANNED_1")+ " " + st.nextToken() + parent.parent.getString("MESSAGE.SYS.BANNED_2")+ " <"+ banreason + "> " + st.nextToken() ;
                        parent.showOdaMessageByStyleName( null, "adminStyle", ymsg1 );
                        if( parent.YoneticiPaneli != null )
                        {
                          parent.YoneticiPaneli.addMessageByStyleName( "_", "adminStyle", ymsg1  );
                        }                      
                        if( player.equals( parent.username ) )
                          parent.showOdaMessage( null, null, parent.parent.getString("MESSAGE.MAKE_BAN_OBJECTION") );
                        break;
                    case 28:
                      sender = st.nextToken();
                      // Subtypes 28, 41, 58, 81 and 82 hand the remaining tokenizer to
                      // showPrivateMessage, which may read more fields from it.
                      parent.showPrivateMessage( sender, parent.parent.getString("MESSAGE.USER_PRIVATE_MESSAGES_CLOSED"), st );
                      break;
                    case 29:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_OP" ));
                      break;
                    case 30:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_OP" ));
                      // Subtypes 30, 32, 34, 36, 64, 68, 70 and 80 show the notice and then
                      // disconnect this client; the matching assignment subtypes only show text.
                      parent.disconnect();
                      break;      
                    case 31:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_ADMIN"));
                      break;
                    case 32:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_ADMIN" ));
                      parent.disconnect();
                      break;
                    case 33:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SITE_ADMIN"));
                      break;
                    case 34:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SITE_ADMIN" ));
                      parent.disconnect();
                      break;
                    case 35:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SITE_MANAGER"));
                      break;
                    case 36:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SITE_MANAGER"));
                      parent.disconnect();
                      break;
                    case 37:      
                      sender = st.nextToken();
                      // Shown only to the updated user or to clients with opnum above 0; the '?'
                      // in the text is replaced by the next field, which stays unread otherwise.
                      if(parent.username.equals(sender) || parent.opnum > 0)
                        parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.SCORE_UPDATED_TO_2000").replace("?",st.nextToken()));
                      break;
                    case 38:      
                      sender = st.nextToken();
                      // The sender field is read but not used in the notice.
                      parent.showOdaMessageByStyleName( null, null,parent.parent.getString("ERROR.USER_ALREADY_ADMIN_IN_OTHER_ROOM"));
                      break;
                    case 39:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_OP"));
                      break;
                    case 40:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_ADMIN"));
                      break;
                    case 41:
                      sender = st.nextToken();
                      parent.showPrivateMessage( sender, sender + parent.parent.getString("MESSAGE.USER_ENABLED_PRIVATE_CHAT"), st );
                      break;
                    case 42: // someone joined a game in progress
                      if( parent.status >= 2 )
                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.JOINED_TO_HALF_GAME").replace("|",st.nextToken()));
                      break;

                    case 43:      
                      parent.showOdaMessageByStyleName( null, "adminStyle", st.nextToken( )+ parent.parent.getString("MESSAGE.CAN_NOT_OFFLINE_BAN")  );
                      break;
                    case 44:      
                      parent.showOdaMessageByStyleName( null, "adminStyle", st.nextToken() + parent.parent.getString("MESSAGE.CAN_NOT_OFFLINE_BAN_IN_THIS_ROOM") );
                      break;
                    case 45:
                      parent.showOdaMessageByStyleName( null, "adminStyle", st.nextToken() +parent.parent.getString("MESSAGE.OTHER_NICKS_FROM_THIS_IP")+" "+st.nextToken());
                      break;
                    case 46:
                      parent.showOdaMessageByStyleName( null, "adminStyle",parent.parent.getString("MESSAGE.CAN_NOT_JOIN_IN_DROPPED_USER_PLACE") .replace("|",st.nextToken())) ;
                      break;
                    case 47:
                      parent.showOdaMessageByStyleName( null, "adminStyle", parent.parent.getString("MESSAGE.CAN_NOT_JOIN_WTIH_2_NICKS_IN_DOUBLES") );
                      break;

                    case 48:
                      // The field is a tournament level number turned into a name through
                      // getTournamentLevelName.
                      parent.showOdaMessageByStyleName( null, "masaMessageStyle",parent.parent.getString("MESSAGE.NOT_SAME_TORUNAMENT_LEVEL" ).replace("|",parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())) );
                      break;
                    case 49:
                      if( parent.status >= 2 )
                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.IN_TORUNAMENT_TABLE").replace("|",parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())));
                      break;

                    case 50:
                      // The first field is the one-based table number. A "0" selects the
                      // final-result layout, with two names and their scores and one value skipped
                      // after each name; any other value selects the layout with four level names.
                      // Each layout fills a MessageFormat pattern in argument order.
                      s = st.nextToken();  // masa no
                      if( st.nextToken().equals( "0") )
                      {
                        String birinci = st.nextToken(); //kaptan
                        st.nextToken(); // kaptanin degeri
                        String birinciPuani = st.nextToken();
                        String ikinci = st.nextToken(); //kupatruru
                        st.nextToken(); // kupaturunun degeri
                        String ikinciPuani = st.nextToken();
                        // MessageFormat treats single quotes in the pattern as quoting, so a plain
                        // apostrophe in the localized text must be doubled to appear.
                        sender = MessageFormat.format( parent.parent.getString("MESSAGE.TOURNAMENT_FINAL_RESULT"), s, birinci,birinciPuani,
                                                       ikinci,ikinciPuani, st.nextToken(),
                                                       (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())),
                                                       st.nextToken(),
                                                       (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())));
                      }
                      else
                      {
                        sender =  MessageFormat.format( parent.parent.getString("MESSAGE.TOURNAMENT_RESULT"), s,  st.nextToken(),
                                    (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())),
                                    st.nextToken(), st.nextToken(),
                                    (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())),
                                    st.nextToken(), st.nextToken(),
                                    (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())),
                                    st.nextToken(),
                                    (parent.getTournamentLevelName( Integer.valueOf( st.nextToken()).intValue())));
                      }

                      parent.showOdaMessageByStyleName( null, "masaMessageStyle", sender );
                      // The table copy appears only when the zero-based masano plus one equals the
                      // received number; for example masano "4" matches "5".
                      if( parent.status >= 2 && ((parent.gameWindow) != null ))
                        if(( Integer.valueOf( parent.masano ).intValue() + 1 ) ==  Integer.valueOf( s ).intValue()  )
                          parent.gameWindow.showMasaMsg( "_", null, sender );
                      break;
                    case 53:      
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.ENTER_A_VALID_USERNAME").replace("|","\n") );
                      break;
                    case 54:      
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.NICK_ALREADY_EXISTS_CAN_NOT_CHANGE") );
                      break;
                    case 55:      
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.NICK_CHANGED").replace("|",st.nextToken()) );
                      break;
                    case 56:      
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.MAXSIMUM_OP_COUNT") );
                      break;
                    case 57:      
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.MAXSIMUM_ADMIN_COUNT")  );
                      break;
                    case 58:
                      sender = st.nextToken();
                      parent.showPrivateMessage( sender, parent.parent.getString("MESSAGE.USER_NUDGE_CLOSED"), st );
                      break;
                    case 59:
                      sender = st.nextToken();
                      String level = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle",  sender  + parent.parent.getString("MESSAGE.YOUR_OP_LEVEL_CHANGED").replace("|",level) );
                      // Level "1" maps to ADMIN_OP; every other level maps to ADMIN_YARDIMCI_OP.
                      if( level.equals( "1" ))
                        parent.opnum = okey101Baglan.ADMIN_OP;
                      else
                        parent.opnum = okey101Baglan.ADMIN_YARDIMCI_OP;
                      break;
                      
                    case 60:
                      parent.showOdaMessageByStyleName( null, "adminStyle",parent.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").replace("|","\n"));
                      break;
                    
                    case 61:
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.MAXSIMUM_AS_ADMIN_COUNT") );
                      break;
                    case 62:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_AS_ADMIN"));
                      break;
                    case 63:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_AS_ADMIN"));
                      break;
                    case 64:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_AS_ADMIN" ));
                      parent.disconnect();
                      break;
                    case 65:      
                      parent.showOdaMessageByStyleName( null, "adminStyle", st.nextToken( )+parent.parent.getString("MESSAGE.USER_RETURNED_IN_7_MINUTES")  );
                      break;
                    case 66:      
                      parent.showOdaMessageByStyleName( null, "adminStyle", parent.parent.getString("MESSAGE.USER_NOT_CONNECTED_TO_THIS_ROOM"));
                      break;
                    case 67:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_KOORDINATOR"));
                      break;
                    case 68:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_KOORDINATOR"));
                      parent.disconnect();
                      break;
                    case 69:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_DENETLEYICI"));
                      break;
                    case 70:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_DENETLEYICI"));
                      parent.disconnect();
                      break;
                    case 71:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_KOORDINATOR"));
                      break;
                    case 72:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_DENETLEYICI"));
                      break;
                    case 73:
                      // Free warning text up to a NUL, shown as received.
                      parent.showOdaMessageByStyleName( null, "warnningStyle", st.nextToken("\0" ).substring(1)  );
                      break;
                      
                      
                     case 74:
                      // resetSalonOnChange is raised before connectToRoom is called with the room
                      // field.
                      parent.showOdaMessageByStyleName( null, "warnningStyle", parent.parent.getString("MESSAGE.REDIRECTED_TO_NEXT_EMPTY_ROOM") );
                      parent.resetSalonOnChange = true;
                      parent.connectToRoom( st.nextToken() );
                      break;
                    case 75:
                    	// "1" picks the score-update text, anything else the gold-membership text;
                    	// the following field is put in at '|'.
                    	if( st.nextToken().equals("1") )
                    		parent.showOdaMessageByStyleName( null, "adminStyle",parent.parent.getString("MESSAGE.CREDIT_USED_FOR_SCORE_UPDATE").replace("|",st.nextToken()) );
                    	else
                    		parent.showOdaMessageByStyleName( null, "adminStyle",parent.parent.getString("MESSAGE.CREDIT_USED_FOR_GOLD_MEMBERSHIP").replace("|",st.nextToken()) );
                    	break;
                    case 76:
                      if( st.nextToken().equals("0" ) )
                      {
                        String tok1 = st.nextToken();
                        String tok2 = st.nextToken();
                        String sure = " ";
                        // The duration field picks a label by hours, going by the label keys (24
                        // gives the one-day label, 168 the one-week label); any value not listed
                        // leaves the duration as a single space.
                        switch( Integer.valueOf(st.nextToken()).intValue() )
                        {
                            case 1 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1H");break;
                            case 2 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.2H");break;
                            case 4 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.4H");break;
                            case 8 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.8H");break;
                            case 16 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.16H");break;
                            case 24 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1D");break;
                            case 48 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.2D");break;
                            case 96 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.4D");break;
                            case 168 : sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1W");break;                            
                        }                        
                        // A "0" flag formats the penalty text with two fields and the duration
                        // label; any other flag formats the removal text with two fields.
                        parent.showOdaMessageByStyleName(null, "adminStyle",(MessageFormat.format( parent.parent.getString("MESSAGE.PLAYER_SILENCED"), tok1,tok2,sure)));
                      }
                      else
                        parent.showOdaMessageByStyleName(null, "adminStyle",(MessageFormat.format( parent.parent.getString("MESSAGE.PLAYER_SILENCED_REMOVED"), st.nextToken() , st.nextToken())));
                      break;
                     
                    case 77:
                      parent.showOdaMessageByStyleName( null, "adminStyle",  parent.parent.getString("MESSAGE.MAXSIMUM_SUPER_OP_COUNT") );
                      break;                      
                    case 78:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SUPER_OP"));
                      break;
                    case 79:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_AS_SUPER_OP"));
                      break;
                    case 80:      
                      sender = st.nextToken();
                      parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SUPER_OP"));
                      parent.disconnect();
                      break;                 
                      
                     case 81:      
                      sender = st.nextToken();
                      parent.showPrivateMessage( sender, sender + parent.parent.getString("MESSAGE.BUDDY_INVITAIONS_CLOSED") , st );
                      break;
                    case 82:      
                      sender = st.nextToken();
                      parent.showPrivateMessage( sender, sender + parent.parent.getString("MESSAGE.BUDDY_LIST_FULL") , st );
                      break;
                  case 83:
                    s =  parent.parent.getString("MESSAGE.WON_1_MONTH_GOLD_MEMBERSHIP_BY_TOURNAMENT").replace("{0}",st.nextToken()).replace( '|', '\n' ) ;
                    
                    // The dialog is owned by the game window when status is 2 or more, otherwise
                    // by the main window; showMessageDialog is modal and blocks this listener
                    // until dismissed.
                    JOptionPane.showMessageDialog( parent.status >= 2 ? parent.gameWindow : parent, s, parent.parent.getString("PANEL.REWARD.TITLE"), JOptionPane.INFORMATION_MESSAGE );
                    break;
                  case 84:
                    if( st.nextToken().equals( "0" ) )
                    {
                      // A "0" flag selects the finished text and anything else the started text;
                      // both take two fields and free text up to a NUL, shown in the room and, at
                      // a table, also in the table.
                      s =  MessageFormat.format( parent.parent.getString("MESSAGE.SPECIAL_CANAK_SCORING_FINISHED"), st.nextToken(), st.nextToken(), st.nextToken("\0" ).substring(1));
                    }
                    else
                    {
                      s =  MessageFormat.format( parent.parent.getString("MESSAGE.SPECIAL_CANAK_SCORING_STARTED"), st.nextToken(), st.nextToken() , st.nextToken("\0" ).substring(1));
                    }
                    
                    parent.showOdaMessageByStyleName( null, "generalMessageStyle", s );
                    if( ( parent.status >= 2 ) )
                    {
                      parent.gameWindow.showMasaMsgByStyleName( "_", "generalMessageStyle", s );
                    }
                    
                    break;
                  case 85:
                    if( ( parent.status >= 2 ) )
                    {
                      parent.gameWindow.showMasaMsg( "_", null, parent.parent.getString("MESSAGE.TOURNAMENT_GAME_COMPLETED")  );
                    }
                    break;
                  case 86:
                    // Two fields are read, ":" is passed as its own argument, and the last
                    // argument is read with '\n' as delimiter, so it keeps its leading ':' and
                    // runs to the next newline or to the end.
                    parent.showOdaMessageByStyleName( null, "warnningStyle",MessageFormat.format( parent.parent.getString("MESSAGE.CANAK_THROWN"), st.nextToken(), ":", st.nextToken(), st.nextToken("\n")));
                    break;                    
                    
                }
              break;
            // Kullanici listesi olustur
            case 53:
              parent.masalar( st );
              break;
            case 54:
              // opnum is set at once, but the op panel is added later on the Swing thread. An
              // optional admin message follows, with '|' turned into line breaks and a separator
              // shown after it.
              parent.opnum = Integer.valueOf( st.nextToken() ).intValue();
              SwingUtilities.invokeLater( new Runnable()
              {
                public void run()
                {
                  parent.addOpPanel();
                }
              });
              if( st.hasMoreTokens() )
              {
                parent.salonYoneticiMesaji = st.nextToken().replace( '|' , '\n');
                parent.showOdaMessageByStyleName( null, "adminStyle",parent.salonYoneticiMesaji );
                parent.showOdaMessageByStyleName( null, "welcomeStyle", parent.parent.getString("MESSAGE.SEPARATOR") );
              }
              break;
            case 55:
              parent.remPeople( st );
              break;
            case 56:
              parent.addPeople( st );
              break;
            case 57:
              parent.showPeople( st );
              break;
            case 58:
              // Hides and disables the waiting panel if there is one; no field is read.
              if( parent.gameWindow.gameWait != null )
              {
                parent.gameWindow.gameWait.setEnabled(false);
                parent.gameWindow.gameWait.setVisible( false );
              }
              break;
            case 59:
              if( parent.status == 3 )
              {
                player = st.nextToken();
                if( st.hasMoreTokens() )
                  parent.gameWindow.showPerIsleMove(player, st);
              }
              break;
            case 60: // masadan basilan perler
              // All six integers are parsed before any Swing work, so a bad field is reported
              // without touching the table. The update runs through invokeAndWait and is skipped
              // unless status is 3 or when the target equals our own place; both are read on the
              // Swing thread at that time.
              final int sp = Integer.valueOf(st.nextToken()).intValue();
              final int pc = Integer.valueOf(st.nextToken()).intValue();
              final int to = Integer.valueOf(st.nextToken()).intValue();
              final int ms = Integer.valueOf(st.nextToken()).intValue();
              final int cs = Integer.valueOf(st.nextToken()).intValue();
              final int ca = Integer.valueOf(st.nextToken()).intValue();
              SwingUtilities.invokeAndWait( new Runnable()
              {
                public void run()
                {
                  if( ( parent.status == 3 ) && ((to != Integer.valueOf( parent.place ).intValue() )))
                    parent.gameWindow.MasaPanel.perleriGeriTopla( false, sp, pc, to, ms, cs, ca);
                }
              });

              break;

            case 61: // masaya birakilan taslar
              // Same pattern as case 60 with four integers; tasGeriAl is skipped for our own
              // place.
              final int sp1 = Integer.valueOf(st.nextToken()).intValue();
              final int pc1 = Integer.valueOf(st.nextToken()).intValue();
              final int ok1 = Integer.valueOf(st.nextToken()).intValue();
              final int to1 = Integer.valueOf(st.nextToken()).intValue();
              SwingUtilities.invokeAndWait( new Runnable()
              {
                public void run()
                {
                  if( ( parent.status == 3 ) && ((to1 != Integer.valueOf( parent.place ).intValue() )))
                    parent.gameWindow.MasaPanel.tasGeriAl( false, sp1, pc1, ok1, to1);
                }
              });
              break;

            case 62:
              // Two integers with the same skip rule for our own place.
              final int pc2 = Integer.valueOf(st.nextToken()).intValue();
              final int to2 = Integer.valueOf(st.nextToken()).intValue();
              SwingUtilities.invokeAndWait( new Runnable()
              {
                public void run()
                {
                  if( ( parent.status == 3 ) && ((to2 != Integer.valueOf( parent.place ).intValue() ) ))
                    parent.gameWindow.MasaPanel.tasGeriBirak( false, pc2, to2);
                }
              });
              break;

            case 64: // puan durumu
              if( ( parent.status == 2 ) || ( parent.status == 3 ))
              {
                parent.gameWindow.showPuanDurumu( st );
              }
              break;

            case 66: // top 10 List
              parent.updateTOP10( st );
              break;

            case 67: //// Acilan Perlerin Bilgisi
              if( parent.status != 1 )
              {
                // Fields come in triples, an integer and two strings per entry. A count not
                // divisible by three throws NoSuchElementException after the complete triples are
                // applied, and the validate and repaint below are then skipped.
                while( st.hasMoreTokens() )
                {
                  parent.gameWindow.showAcmaBilgisi( Integer.valueOf( st.nextToken() ).intValue(), st.nextToken(), st.nextToken() );
                }
                parent.gameWindow.MasaPanel.panel.validate();
                parent.gameWindow.MasaPanel.panel.repaint();
              }
              break;

            case 68: // Masada yazan Yazilar (oyun ozellikleri)
              if( parent.status != 1 )
              {
                // Same positions as case 12 after its place field, but only masaAdi, esli, cezali,
                // izleyicisiz, osk, isk, inviteOnly, masaSahibininEliAcik and os are taken; the
                // oyunTuru, turnuva, katlamali, robot, pl and izleyiciSayisi positions are read
                // and dropped so that later fields stay aligned.
                parent.gameWindow.masaAdi = st.nextToken();
                st.nextToken();
                st.nextToken();
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.esli = true;
                else
                  parent.gameWindow.esli = false;
                st.nextToken();

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.cezali = true;
                else
                  parent.gameWindow.cezali = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.izleyicisiz = true;
                else
                  parent.gameWindow.izleyicisiz = false;
                st.nextToken();

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.osk = true;
                else
                  parent.gameWindow.osk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.isk = true;
                else
                  parent.gameWindow.isk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.inviteOnly = true;
                else
                  parent.gameWindow.inviteOnly = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.masaSahibininEliAcik = true;
                else
                  parent.gameWindow.masaSahibininEliAcik = false;
                  
                st.nextToken();
                st.nextToken();
                parent.gameWindow.os = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.setMasaFrameTitle();
                // Each label is removed, rebuilt by its setter and added back so the panel shows
                // the new text; the repaint afterwards redraws it.
                parent.gameWindow.masaAyarPanel.remove( parent.gameWindow.eLbl );
                parent.gameWindow.setEsliLabel();
                parent.gameWindow.masaAyarPanel.add( parent.gameWindow.eLbl );

                parent.gameWindow.masaAyarPanel.remove( parent.gameWindow.oslLbl );
                parent.gameWindow.setOyunSayisiLabel();
                parent.gameWindow.masaAyarPanel.add( parent.gameWindow.oslLbl );
                parent.gameWindow.masaAyarPanel.repaint();
              }
              break;

            case 70:
            // Same salon convention as case 2. With titresim false the nudge is shown in a private
            // window on the Swing thread; with it true a 52:58 message naming the sender is sent,
            // with the 95 prefix when a salon came with it.
            final String sender4 = st.nextToken();
            final String salonTok2 = st.nextToken();
            final String salonNo2 = (salonTok2.equals("+") ? null : salonTok2);
              if( !parent.titresim )
              {
                SwingUtilities.invokeLater( new Runnable()
                {
                  public void run()
                  {
                    if( parent.preparePrivateChatWith( sender4, salonNo2 ))
                      parent.privateTitret( sender4 );
                  }
                });
              
              }
              else
              {
                parent.send((salonNo2 == null ? "" : "95:" + salonNo2 + ":") + "52:58:" + sender4);
              }
              break;

            case 71:
              final String objSender = st.nextToken();
              String sMsg = objSender + " " + parent.parent.getString("MESSAGE.INCOMING_OBJECTION")+ " '" + st.nextToken() + "'";
              // The text runs to a NUL, with '=' turned into ':' and '|' into a line break. sMsg
              // is not declared final but is effectively final, which lets the Runnable read it;
              // that capture needs Java 8 or later.
              final String cMsg = st.nextToken( "\0" ).substring(1).replace('=', ':').replace('|', '\n');
              SwingUtilities.invokeLater( new Runnable()
              {
                public void run()
                {
                  if( parent.preparePrivateChatWith( objSender, null ))
                     for( int i=0;i<parent.privateScreens.size();i++)
                     {
                       if( parent.privateList.elementAt( i ).toString().equals( objSender ))
                         if( parent.privateScreens.elementAt( i )  != null )
                         {
                           (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessage( "_",null , " "+sMsg );
                           (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessage( "_",null , "----------------------------" );
                           (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessage( "_",null , " "+cMsg );
                           (( ircPrivate)parent.privateScreens.elementAt( i ) ).addMessage( "_",null , "----------------------------" );                          
                           // Stops after the first matching window, whereas case 2 writes to every
                           // match.
                           break;
                         }
                     }
 
                }
              });
              break;

            case 74:
              parent.openChooseSalonPanel( st, parent.salonGameType );
              break;
            case 75:
              // Each field is appended; nothing here clears earlier entries or skips duplicates,
              // so repeated messages grow the list.
              while ( st.hasMoreTokens() )
                parent.badWords.addElement( st.nextToken() );
              break;
            case 76:
                // A first field of "1" with more fields after it re-initializes the chat area and
                // shows the welcome text; because && short-circuits, hasMoreTokens is checked only
                // when "1" matched. The optional tail holds salonGameType, a chat flag and a popup
                // address up to a NUL.
                if ( st.nextToken().equals( "1" ) && st.hasMoreTokens() )
                {
                  parent.initializeChatArea();
                  parent.salonAcilisMesaji = st.nextToken().replace( '|' , '\n');
                  parent.showOdaMessageByStyleName( null, "welcomeStyle", parent.salonAcilisMesaji );                 
                  parent.showOdaMessageByStyleName( null, "welcomeStyle", parent.parent.getString("MESSAGE.SEPARATOR")  );
                }
                if( st.hasMoreTokens() )
                // game type, room chat enabled flag, popup url
                {
                  // Stored as given; case 44 reads single characters of it by index.
                  parent.salonGameType = st.nextToken();
                  if( st.nextToken().equals( "1" ))
                  {
                    parent.odasohbet = true;
                  }
                  else
                  {
                    parent.odasohbet = false;
                    parent.showOdaMessageByStyleName( null, "adminStyle", parent.parent.getString("MESSAGE.ROOM_CHAT_DISABLED") );
                  }
                  parent.popupURL = st.nextToken( "\0" ).substring(1);
                  if( parent.popupURL.startsWith( "http://"  ) )
                  {
                    parent.parent.parent.openURL( parent.popupURL );
                  }                                   
                }               
              break;
            case 77:
              parent.gameWindow.showMasaMsg("_",null, st.nextToken() + parent.parent.getString("MESSAGE.GOT_TIME_BREAK"));
              break;
            case 78: // Buddy:durum
              // Arguments are read left to right, so ten fields are needed; with fewer, the
              // exception is thrown before updatePeople is called.
              parent.updatePeople(st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken(),st.nextToken());
              break;
            case 79: // yonetim paneli mesaji
              final String sender3 = st.nextToken();
              // A sender of "_" marks a system notice, handled after this block. A message from
              // this user is dropped without reading its other fields, and the break below ends
              // the case for every other sender.
              if( !sender3.equals("_" ))
              {
                if( !sender3.equals( parent.username ))
                {              
                  // Style and text are built on this thread, and the panel is opened and written
                  // on the Swing thread; tempStyle1 is effectively final, so the Runnable can
                  // capture it.
                  Style tempStyle1 = StyleContext.getDefaultStyleContext().addStyle(null, null);
                  StyleConstants.setFontFamily(tempStyle1, st.nextToken());
                  StyleConstants.setFontSize(tempStyle1, Integer.valueOf(st.nextToken()).intValue());
                  StyleConstants.setBold(tempStyle1, st.nextToken().equals("1"));
                  StyleConstants.setItalic(tempStyle1, st.nextToken().equals("1"));
                  StyleConstants.setForeground(tempStyle1, new Color(Integer.valueOf(st.nextToken()).intValue()));
                  final String yntMsg = st.nextToken( "\0" ).substring( 1 );
                            
                  SwingUtilities.invokeLater( new Runnable()
                  {
                    public void run()
                    {
                      parent.openYonetimPaneli();
                      parent.YoneticiPaneli.addMessage( sender3, tempStyle1, yntMsg );
                    }
                  });
                }
                break;
              }
              // sender "_" means a system message
              int t1 = Integer.valueOf( st.nextToken() ).intValue();
              String yntMsg = "";
              // Only subtype 1 builds text, from three fields; any other subtype still opens the
              // panel and adds an empty line.
              switch( t1 )
              {
                case 1:
                  yntMsg += st.nextToken() + " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_1") + " " + st.nextToken() + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED_BY") + " " + parent.parent.getString("PANEL.GAME_FRAME.TITLE") +" "+ st.nextToken();
                  break;
              }
              final String yntMsg2 = yntMsg;
              SwingUtilities.invokeLater( new Runnable()
              {
                public void run()
                {
                  parent.openYonetimPaneli();
                  parent.YoneticiPaneli.addMessage( "_", null, yntMsg2 );
                }
              });
              break;
             case 80:
              // Three fields are woven into the text before the panel is opened on the Swing
              // thread.
              final String yntMsg3 = st.nextToken() + parent.parent.getString("MESSAGE.TABLE_OWNER_COULD_NOT_KILL_1") + " "+ st.nextToken() + parent.parent.getString("MESSAGE.TABLE_OWNER_COULD_NOT_KILL_2") + " " + st.nextToken();
              SwingUtilities.invokeLater( new Runnable()
              {
                public void run()
                {
                  parent.openYonetimPaneli();
                  parent.YoneticiPaneli.addMessage( "_", null, yntMsg3 );
                }
              });
              break;  

            case 81:
              // Same layout as case 12, place field included, but statusInMasa becomes 3 as in
              // case 16, status is set before the fields are parsed, and the window is brought to
              // the front after opening.
              if( parent.status == 1 )
              {
                parent.masano = st.nextToken();
                parent.place = st.nextToken();
                parent.status = 2;
                parent.statusInMasa = 3;

                parent.gameWindow.masaAdi = st.nextToken();
                parent.gameWindow.oyunTuru = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.turnuva = (Integer.valueOf( st.nextToken() ).intValue() != -1 );
                parent.gameWindow.setMinGameOpenScore();

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.esli = true;
                else
                  parent.gameWindow.esli = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.katlamali = true;
                else
                  parent.gameWindow.katlamali = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.cezali = true;
                else
                  parent.gameWindow.cezali = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.izleyicisiz = true;
                else
                  parent.gameWindow.izleyicisiz = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.robot = true;
                else
                  parent.gameWindow.robot = false;

                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.osk = true;
                else
                  parent.gameWindow.osk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.isk = true;
                else
                  parent.gameWindow.isk = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.inviteOnly = true;
                else
                  parent.gameWindow.inviteOnly = false;
                if( st.nextToken().equals("1" ) )
                  parent.gameWindow.masaSahibininEliAcik = true;
                else
                  parent.gameWindow.masaSahibininEliAcik = false;

                parent.gameWindow.pl = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.izleyiciSayisi = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.os = Integer.valueOf( st.nextToken() ).intValue();
                parent.gameWindow.kelLbl.setText( st.nextToken() + parent.parent.getString("LABEL.PLAYED_HAND_NUM") );

                String pack = st.nextToken();
                parent.gameWindow.openGameWindow( true ,pack.equals("1"));
                parent.gameWindow.toFront();
              }
              break;
              

            case 82:      
              // The sender field and the free text up to a NUL are joined around a localized
              // label; the text goes to the table when status is 2 or more and always to the room.
              sender = st.nextToken() + parent.parent.getString("LABEL.GENERAL_MESSAGE") + " "+st.nextToken("\0" ).substring( 1 );
              if( ( parent.status >= 2 ) )
              {
                parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", sender);
              }                
              parent.showOdaMessageByStyleName( null, "generalMessageStyle", sender);
              break;

            case 84:
              // Updates only turnuvaLevel, the same value case 44 sets.
              parent.turnuvaLevel = Integer.valueOf( st.nextToken() ).intValue();
              break;

            case 85:
              // Both fields go to showGosterge without a status check.
              parent.gameWindow.showGosterge( st.nextToken(), st.nextToken() );
              break;

            case 86:  // hide
              parent.hidePeople(st.nextToken(), st.nextToken());
              break;

            case 89: // nick coloring
              parent.changeNickColor(st.nextToken(), st.nextToken());
              break;

            case 90: // cift canak
              // Needs only an existing game window, not a particular status; case 91 also needs a
              // status other than 1.
              if( parent.gameWindow != null )
              {
                parent.gameWindow.setCanak( Integer.valueOf( st.nextToken() ).intValue() );
              }
              break;

            case 91: // canak sonuc
              if( ( parent.gameWindow != null ) && ( parent.status != 1 ))
              {
                parent.gameWindow.setCanakSonuc( Integer.valueOf( st.nextToken() ).intValue(), st.nextToken(), st.nextToken()   );
              }
              break;
              
              case 92: // buddy confirmation
                // approveBuddyAdd runs later on the Swing thread, so this listener does not wait
                // for it.
                final String buddyName = st.nextToken();
                SwingUtilities.invokeLater( new Runnable()
                {
                  public void run()
                  {
                    parent.approveBuddyAdd( buddyName );
                  }
                });
                break;
              case 93: // buddy list sync
                parent.updateBuddyList(st);
                break;
              case 94: // buddy chat
                // The remaining fields are read by openInterRoomPrivateChat.
                parent.openInterRoomPrivateChat( st );
                break;
              case 96: // change salon
                parent.executeChangeSalon( st.nextToken(), st.nextToken(), false);
                break;
                
              case 97: // add buddy response
                sender = st.nextToken();
                // A "1" answer adds the buddy locally and shows a confirmation; anything else only
                // shows the rejection.
                if( st.nextToken().equals( "1" ) )
                {
                  parent.addBuddy( sender );
                  parent.showOdaMessageByStyleName( null, "adminStyle",sender + parent.parent.getString("MESSAGE.CONFIRMED_ADD_BUDDY")  );
                }
                else
                {
                  parent.showOdaMessageByStyleName( null, "adminStyle", sender + parent.parent.getString("MESSAGE.REJECTED_ADD_BUDDY") );
                }
                break;
                case 98: // credit info
                  parent.showCreditInfo( st.nextToken(), st.nextToken() );                    
                  break;
              
              case 100: //top 30 canak
                parent.updateTop30Canak( st );
                break;
              case 101: // susturma cezasi
                // Same long field as the silence penalty in case 44, updated on its own.
                parent.susturmaCezasi =  (Long.valueOf(st.nextToken())).longValue();
                break;
              case 102: // canak salon ayarlari
                parent.openCanakPuanlariOptions(st);
                break;              
              case 103:
                // Three salon values stored as raw strings without parsing.
                parent.salonCanakBahisMiktari = st.nextToken();
                parent.salonCanakPuanLimiti = st.nextToken();
                parent.salonCanakMasaPuani = st.nextToken();
                break;
              case 104:// Salon Turnuva 30
                parent.updateTurnuva30( st );
                break;

          }
          // Reached only when the message was handled without an exception; a failed message goes
          // to reportErr instead.
          yield();
        }
        catch( StringIndexOutOfBoundsException soex )
        {
          // All the nested handlers end in reportErr: the inner ones take the two index errors,
          // the outer ones NoSuchElementException (a missing field) and every other exception,
          // such as NumberFormatException or those thrown by invokeAndWait.
          reportErr( soex );
        }
      }
      catch( ArrayIndexOutOfBoundsException soex )
      {
        reportErr( soex );
      }
    }
    catch( NoSuchElementException e )
    {
      reportErr( e );
    }
    catch ( Exception e ){
      reportErr ( e );
    }
  }
  /**
   * Reports a message that failed to parse by printing the trace locally and sending it to the
   * server over the same connection.
   */
  private void reportErr( Exception exp )
  {
    exp.printStackTrace();
    java.io.StringWriter sw = new java.io.StringWriter();
    exp.printStackTrace( new PrintWriter( sw ) );
    // Built as a protocol line with code 0 holding the username, the whole raw line from the msg
    // field and the trace. Each ':' in the exception text and the trace becomes '_' so it does not
    // open extra fields; the username and raw line are not changed. A NUL and a dashed line end
    // the report.
    String errStr = "0:Username:" + parent.username + " Msg:" + msg + " Exp:" + exp.getLocalizedMessage() + " " + exp.toString().replace( ':', '_' ) + " " + sw.toString().replace( ':', '_' )+ "\0------------------------";
    parent.send( errStr );
  }
}
