/*
 * Checks that SocketManager tells a port that accepts connections from one that does not, using a
 * real listening socket on the loopback address. Both the boolean probe and the timing probe are
 * checked while the socket is open and again after it is closed.
 */
package com.portal.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.db.net.SocketManager;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class SocketManagerTest {

    @Test
    void tellsAListeningPortFromAClosedOne() throws Exception {
        SocketManager socket = new SocketManager();
        // the port is a short, so it must lie below the ephemeral range
        short port = 20000;
        ServerSocket listening = null;
        while (listening == null) {
            try {
                listening = new ServerSocket(++port);
            } catch (java.io.IOException taken) {
                // try the next one
            }
        }
        // The try-with-resources closes the listener before the later assertions run, so the same
        // port is then refused.
        try (ServerSocket server = listening) {
            assertTrue(socket.connectToServer("127.0.0.1", port));
            assertTrue(socket.connectToServerUseTime("127.0.0.1", port) >= 0);
        }
        // With nothing listening, connectToServer reports false and connectToServerUseTime reports
        // -1 rather than a time.
        assertFalse(socket.connectToServer("127.0.0.1", port));
        assertEquals(-1, socket.connectToServerUseTime("127.0.0.1", port));
    }
}
