// A small replacement of kSOAP2's SoapFault for this project (no registry serves kSOAP2 here):
// thrown by HttpTransportSE.call when the reply is a SOAP Fault; the message is its faultstring.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
