// A small replacement of kSOAP2's HttpTransportSE for this project (no registry serves kSOAP2
// here): posts the envelope's SOAP 1.1 request to the URL and parses the reply into it.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
        byte[] request = soapEnvelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            if (status < 400) {
                try (InputStream in = connection.getInputStream()) {
                    soapEnvelope.parse(in);
                }
                return;
            }
            // An error status: its body may hold a SOAP Fault, which is thrown as such.
            try (InputStream in = connection.getErrorStream()) {
                if (in != null) {
                    soapEnvelope.parse(in);
                }
            } catch (SoapFault fault) {
                throw fault;
            } catch (IOException ignored) {
            }
            throw new IOException("HTTP " + status + " from " + url);
        } finally {
            connection.disconnect();
        }
    }
}
