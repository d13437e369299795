/*
 * Keeps one FTPClient per instance across its methods. ftpConnect must succeed before ftpUpload,
 * which changes into the target directory and then streams a local file there. Every method
 * catches any exception, prints it and returns false.
 */
package com.evnodex.PleaseHelpMe;

import android.content.Context;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileInputStream;

/**
 * FTP upload of the profile photo.
 */
public class MyFTPClientFunctions {

    FTPClient mFTPClient = new FTPClient();

    public boolean ftpConnect(String host, String username, String password, int port) {
        try {
            mFTPClient.connect(host, port);
            // Only a 2xx greeting from the server leads on to login; any other reply returns
            // false.
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                boolean status = mFTPClient.login(username, password);
                // Binary type keeps image bytes unchanged, and passive mode lets the client open
                // the data connection itself.
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                mFTPClient.enterLocalPassiveMode();
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean ftpChangeDirectory(String directory_path) {
        try {
            return mFTPClient.changeWorkingDirectory(directory_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean ftpUpload(String srcFilePath, String desFileName, String desDirectory, Context context) {
        try (FileInputStream srcFileStream = new FileInputStream(srcFilePath)) {
            // storeFile runs only after the directory change succeeds, and desFileName is relative
            // to that directory; the try block closes the local file either way.
            return ftpChangeDirectory(desDirectory) && mFTPClient.storeFile(desFileName, srcFileStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
