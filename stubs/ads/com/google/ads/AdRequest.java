// Stand-in for the ad network's request: an empty request, since no ad network is reachable here.
package com.google.ads;

public class AdRequest {
}
