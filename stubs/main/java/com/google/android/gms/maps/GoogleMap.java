// A plain stand-in for Google Maps' GoogleMap (the machines reach none of Google's services): only
// the type the contact screen declares a field of.
package com.google.android.gms.maps;

public final class GoogleMap {
}
