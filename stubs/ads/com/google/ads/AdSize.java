// Stand-in for the ad network's banner sizes: only the one MainActivity asks for.
package com.google.ads;

public enum AdSize {
	BANNER
}
