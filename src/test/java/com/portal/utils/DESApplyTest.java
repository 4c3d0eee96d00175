/*
 * Checks DESApply's symmetric encryption with the shipped key and its main method, which writes a
 * new key file. main is run in a separate JVM whose working directory is a temporary folder, so
 * the generated config/des.key lands there and can be compared with the shipped one.
 */
package com.portal.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.utils.security.DESApply;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DESApplyTest {

    @Test
    void decryptsWhatItEncryptsWithTheShippedKey() {
        DESApply des = DESApply.getInstance();
        String plain = "jdbc:h2:tcp://127.0.0.1:1433/mem:gz1";
        // Encrypting and decrypting with the same instance must round-trip exactly.
        String secret = des.encrypt(plain);
        assertNotEquals(plain, secret);
        assertEquals(plain, des.decrypt(secret));
        // A fixed ciphertext must decrypt to the expected name, which holds only with the shipped
        // key.
        assertEquals("weblogic", des.decrypt("OPGhpC0d90MYid0thgGy0A=="));
    }

    @Test
    void mainWritesANewKeyFile(@TempDir Path dir) throws Exception {
        // The child JVM resolves config/ relative to its working directory, so the logging file is
        // copied into the temporary folder first.
        Files.createDirectory(dir.resolve("config"));
        Files.copy(Path.of("config/log4j.properties"), dir.resolve("config/log4j.properties"));
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Runs DESApply's main in the same Java executable with the test class path; --add-exports
        // makes the com.sun.crypto.provider package reachable from class-path code.
        Process run = new ProcessBuilder(java, "--add-exports", "java.base/com.sun.crypto.provider=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), DESApply.class.getName())
                .directory(dir.toFile()).redirectOutput(new File(dir.toFile(), "out.txt")).redirectErrorStream(true).start();
        // Exit code 0 means main finished; its combined output goes to out.txt.
        assertEquals(0, run.waitFor());
        byte[] key = Files.readAllBytes(dir.resolve("config/des.key"));
        assertTrue(key.length > 0);
        // The generated key must differ from the shipped key in the project's own config folder.
        assertTrue(!Arrays.equals(key, Files.readAllBytes(Path.of("config/des.key"))));
    }
}
