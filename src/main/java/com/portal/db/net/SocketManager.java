/*
 * Checks whether a TCP server can be reached by opening a client socket to it, logging the
 * socket's state flags, and closing it again. connectToServer opens and closes the socket within
 * one call, because its finally block calls closeConnect, so its result only tells whether the
 * connect succeeded. connectToServerUseTime wraps that call with wall-clock timing. The
 * client_socket field is the only state the methods share, and it holds the last socket that was
 * created.
 */
package com.portal.db.net;

import com.portal.utils.msg.LogM;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * <p>Title: 测试服务器与网络的连接情况</p>
 */
public final class SocketManager {
   //客户端Socket
    private Socket client_socket;
    
    //向服务端做输出
    private DataOutputStream outbound;
    
    //接收服务端的数据
    private DataInputStream inbound;
    
    /**
     * 记录日志
     */
    protected static Logger log  = LogM.getLogger(SocketManager.class);
    
    
    /**
	 * 方法说明: 客户端与服务器端连接
     * @param serverIP:服务器IP地址
     * @param port:服务器端侦听端口地址
     * @return true=连接成功,false=连接不成功.
	 */     
    public boolean connectToServer(String serverIP, short port) {
        try {     
            client_socket=new Socket(serverIP,port);
            log.debug("getKeepAlive:  "+client_socket.getKeepAlive());
            log.debug("isBound:  "+client_socket.isBound());
            log.debug("isConnected:  "+client_socket.isConnected());
            log.debug("isClosed:  "+client_socket.isClosed());
            log.debug("isInputShutdown:  "+client_socket.isInputShutdown());
            log.debug("isOutputShutdown:  "+client_socket.isOutputShutdown());
        	// The Socket constructor only returns once it is connected, so this yields true here;
        	// the finally block closes the socket after this value is computed.
        	return client_socket.isConnected();
        } catch (Exception e) {
        	log.error(e);
        	// Any failure, such as an unknown host or a refused connection, gives false instead of
        	// an exception.
        	return false;
        } finally{
        	closeConnect();
        }
    }
    
    /**
	 * 方法说明: 客户端与服务器端连接,并计算连接所用时间
     * @param serverIP:服务器IP地址
     * @param port:服务器端侦听端口地址
     * @return 连接所用时间(毫秒)
	 */     
    public long connectToServerUseTime(String serverIP, short port) {
        long _lBeginTime=0;
        long _lEndTime=0;
        _lBeginTime = System.currentTimeMillis();
        if(connectToServer(serverIP,port)){
        	_lEndTime = System.currentTimeMillis();
        }else{
        	// On failure the result becomes -1, for example begin 1000 and end 999, so it cannot
        	// be confused with a 0 ms connect.
        	_lEndTime=_lBeginTime-1;
        }     
    	// connectToServer has already closed the socket, and closing a closed java.net.Socket has
    	// no effect.
    	closeConnect();
        return  (_lEndTime-_lBeginTime);
    }
    
    /**
	 * 方法说明: 关闭连接通道
	 */      
    public void closeConnect(){
        // client_socket stays null until a Socket constructor first succeeds.
        if(client_socket == null){  
            log.debug("No connection can close!");
            return ;
        }
        try{
        	client_socket.close();
        } catch (Exception e) {
        	log.error(e);
        }
    }
    
    
}
