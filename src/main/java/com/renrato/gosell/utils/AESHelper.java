package com.renrato.gosell.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    private static final String SEED = "YOUR_AES_SEED_KEY";

    // Scrambles the seed by swapping each char with the one four places further (wrapping around)
    private static String genSeed() {
        char[] seed = SEED.toCharArray();
        int length = seed.length;
        for (int i = 0; i < seed.length; i++) {
            int swapIndex = i + 4;
            if (swapIndex >= length) {
                swapIndex -= length;
            }
            char temp = seed[i];
            seed[i] = seed[swapIndex];
            seed[swapIndex] = temp;
        }
        return new String(seed);
    }

    public static String encryptString(String text) throws Exception {
        byte[] rawKey = getRawKey(genSeed().getBytes());

        byte[] result = encrypt(rawKey, text.getBytes());
        return toHex(result);
    }

    public static String decryptString(String text) throws Exception {
        byte[] rawKey = getRawKey(genSeed().getBytes());
        byte[] enc = toByte(text);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }
    private final static String HEX = "0123456789ABCDEF";
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static void doTest() {
        try {
            String text = "Test";
            String encryptAes = AESHelper.encryptString(text);
            String decryptAes = AESHelper.decryptString(encryptAes);
            boolean isSuccess = !encryptAes.equals(decryptAes) && "Test".equals(decryptAes);
            LogUtils.d("TEST_AESHelper | test = " + text
                    + " | encryptAes = " + encryptAes
                    + " | decryptAes = " + decryptAes
                    + " | isSuccess = " + isSuccess);
        } catch (Exception ex) {
            LogUtils.d("TEST_AESHelper | test = " + "Test"
                    + " | Faild = " + ex.toString());
        }

    }
}
