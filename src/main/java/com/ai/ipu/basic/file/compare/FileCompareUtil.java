/*
 * Decides whether two files are identical. It compares lengths first, then compares MD5 digests of
 * matching 1 MB blocks and stops at the first block that differs. Files shorter than
 * Integer.MAX_VALUE bytes are read backwards from the tail with RandomAccessFile, and larger ones
 * are streamed from the head. Each block is digested on its own because digest() resets the
 * MessageDigest. I/O and algorithm errors are logged and rethrown, and the opened files are closed
 * in finally blocks.
 */
package com.ai.ipu.basic.file.compare;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileCompareUtil {

    protected static final transient ILogger log = IpuLoggerFactory
            .createLogger(FileCompareUtil.class);

    /**
     * Lowercase hex digits indexed by nibble value, used only by bytesToHex.
     */
    private static char[] hexchar = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    /**
     * Block size shared by both comparison paths: 1,048,576 bytes per read and per digest.
     */
    private static int bufferSize = 1024 * 1024; // 1M

    /**
     * 检查两个文件是否相同
     */
    public static boolean checkFileSame(String filePath1, String filePath2)
            throws NoSuchAlgorithmException, IOException {

        File file1 = new File(filePath1);

        File file2 = new File(filePath2);

        // This overload requires both paths to exist; the File overload does no existence check of
        // its own.
        if (file1.exists() && file2.exists())
            return checkFileSame(file1, file2);
        else {
            throw new FileNotFoundException("文件不存在！");
        }

    }

    /**
     * 检查两个文件是否相同
     */
    public static boolean checkFileSame(File file1, File file2)
            throws NoSuchAlgorithmException, IOException {

        // Files of different length are reported as different without reading any content.
        if (file1.length() != file2.length())
            return false;
        long totalSize = file1.length();

        // Below Integer.MAX_VALUE the tail path can compute block offsets with int arithmetic;
        // otherwise the head path streams the data.
        if (totalSize < Integer.MAX_VALUE) {
            return checkFileSameFromTail(file1, file2);

        } else {
            return checkFileSameFromHead(file1, file2);
        }

    }

    /**
     * 文件从头部开始比较，适合比较大于Integer.MAX_VALUE的文件
     */
    private static Boolean checkFileSameFromHead(File file1, File file2)
            throws NoSuchAlgorithmException, IOException {

        log.debug("checkFileSameFromHead begain...");

        FileInputStream fis1 = null;

        FileInputStream fis2 = null;

        BufferedInputStream bis1 = null;

        BufferedInputStream bis2 = null;

        try {// 分别建立两个文件的MD5消息摘要对象

            MessageDigest alg1 = MessageDigest.getInstance("MD5");

            MessageDigest alg2 = MessageDigest.getInstance("MD5");

            fis1 = new FileInputStream(file1);

            fis2 = new FileInputStream(file2);

            bis1 = new BufferedInputStream(fis1);

            bis2 = new BufferedInputStream(fis2);

            byte[] buf1 = new byte[bufferSize];

            byte[] buf2 = new byte[bufferSize];

            // Because of the short-circuit &&, the second stream is read only after the first
            // returns data, and the loop ends as soon as the first stream reaches end of file.
            int length1, length2;

            // ① 分别计算两个文件的摘要

            while ((length1 = bis1.read(buf1)) != -1
                    && (length2 = bis2.read(buf2)) != -1) {
                // Each block is digested and compared immediately, because digest() resets the
                // algorithm; the comparison therefore covers only this block's bytes.
                alg1.update(buf1, 0, length1);
                alg2.update(buf2, 0, length2);

                String md5Str1 = bytesToHex(alg1.digest());
                String md5Str2 = bytesToHex(alg2.digest());

                // ②比较两个摘要

                if (!md5Str1.equals(md5Str2)) {

                    return false;

                }

            }

            return true;

        } catch (NoSuchAlgorithmException e) {

            log.error(e.getMessage());

            throw e;

        } catch (IOException e) {

            log.error(e.getMessage());

            throw e;

        } finally {
            // Each close sits in its own try so that a failure closing one stream still lets the
            // remaining ones be closed.
            log.debug("checkFileSameFromHead end.");

            try {

                if (fis1 != null) {
                    fis1.close();

                }

            } catch (IOException e) {

                log.error(e.getMessage());
            }
            try {

                if (fis2 != null) {
                    fis2.close();

                }

            } catch (IOException e) {
                log.error(e.getMessage());

            }
            try {

                if (bis1 != null) {
                    bis1.close();

                }

            } catch (IOException e) {
                log.error(e.getMessage());

            }

            try {

                if (bis2 != null) {

                    bis2.close();

                }

            } catch (IOException e) {

                log.error(e.getMessage());
            }

        }

    }

    /**
     * 通过文件尾部取数据摘要
     */
    private static Boolean checkFileSameFromTail(File file1, File file2)
            throws NoSuchAlgorithmException, IOException {

        log.debug("checkFileSameFromTail begain...");

        RandomAccessFile raf1 = null;

        RandomAccessFile raf2 = null;

        try {

            raf1 = new RandomAccessFile(file1, "r");

            raf2 = new RandomAccessFile(file2, "r");

            MessageDigest alg1 = MessageDigest.getInstance("MD5");// 将提供给定摘要算法的实现

            MessageDigest alg2 = MessageDigest.getInstance("MD5");// 将提供给定摘要算法的实现

            long totalSize = raf1.length();// 文件尺寸

            // The file is split into num full blocks plus a remainder. For 2,621,440 bytes, num is
            // 2 and remainder is 524,288. The tail at offset 2,097,152 is compared first, then the
            // block at 1,048,576, then the block at 0.
            int num = (int) (totalSize / bufferSize);

            int remainder = (int) (totalSize % bufferSize);

            // 比较最后的剩余文件

            byte[] bufTail1 = null;

            byte[] bufTail2 = null;

            if (remainder > 0) {

                // The product fits in an int because it never exceeds totalSize, which the caller
                // keeps below Integer.MAX_VALUE.
                raf1.seek(num * bufferSize); // 将文件定位到相应位置

                raf2.seek(num * bufferSize); // 将文件定位到相应位置

                bufTail1 = new byte[remainder];// 申请缓冲区

                bufTail2 = new byte[remainder];// 申请缓冲区

                // readFully throws EOFException if the file holds fewer bytes than requested, for
                // example if it shrank after its length was taken.
                raf1.readFully(bufTail1); // 采用这种方法，缓冲区内容不足时，会引发该异常

                raf2.readFully(bufTail2); // 采用这种方法，缓冲区内容不足时，会引发该异常

                alg1.update(bufTail1, 0, remainder);

                alg2.update(bufTail2, 0, remainder);

                String md5Str1 = bytesToHex(alg1.digest());

                String md5Str2 = bytesToHex(alg2.digest());

                if (!md5Str1.equals(md5Str2)) {

                    return false;

                }

            }

            byte[] buf1 = new byte[bufferSize];

            byte[] buf2 = new byte[bufferSize];

            // Full blocks are walked backwards from the last to the first, and the loop stops at
            // the first mismatch.
            for (int i = num; i > 0; i--) {

                raf1.seek((i - 1) * bufferSize); // 将文件定位到相应位置

                raf2.seek((i - 1) * bufferSize); // 将文件定位到相应位置

                raf1.readFully(buf1); // 采用这种方法，缓冲区内容不足时，会引发该异常

                raf2.readFully(buf2); // 采用这种方法，缓冲区内容不足时，会引发该异常

                alg1.update(buf1, 0, bufferSize);

                alg2.update(buf2, 0, bufferSize);

                String md5Str1 = bytesToHex(alg1.digest());
                String md5Str2 = bytesToHex(alg2.digest());
                if (!md5Str1.equals(md5Str2)) {
                    raf1.close();
                    raf2.close();
                    return false;
                }
            }
            // Empty files have no tail and no full blocks, so they reach this point directly and
            // compare equal.
            return true;

        } catch (NoSuchAlgorithmException e) {

            log.error(e.getMessage());

            throw e;

        } catch (IOException e) {

            log.error(e.getMessage());

            throw e;

        } finally {
            log.debug("checkFileSameFromTail end.");

            try {
                if (raf1 != null) {
                    raf1.close();
                }
            } catch (Exception e) {
                log.error(e.getMessage());
            }
            try {
                if (raf2 != null) {
                    raf2.close();
                }
            } catch (Exception e) {
                log.error(e.getMessage());
            }

        }

    }

    /**
     * Renders each byte as two hex characters, high nibble first, so byte 0x3F becomes "3f" and a
     * 16-byte MD5 becomes 32 characters. Masking before the shift keeps negative bytes from
     * sign-extending.
     */
    private static final String bytesToHex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            sb.append(hexchar[(digest[i] & 0xF0) >>> 4]);
            sb.append(hexchar[digest[i] & 0xF]);
        }
        return sb.toString();
    }
}
