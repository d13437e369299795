// A small replacement of kSOAP2's SoapEnvelope for this project (no registry serves kSOAP2 here).
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
