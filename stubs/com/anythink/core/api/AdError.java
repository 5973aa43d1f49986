// Stand-in for the TopOn ad SDK (com.anythink).
package com.anythink.core.api;

public class AdError {
	private final String message;

	public AdError(String message) { this.message = message; }

	public String printStackTrace() { return message; }
}
