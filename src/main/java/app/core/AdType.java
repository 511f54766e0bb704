/*
 * Names the three kinds of ad the app tells apart: banner, fullscreen, ads_access.
 */
package app.core;

public enum AdType {
	banner,
	fullscreen, 
	ads_access;	
}
