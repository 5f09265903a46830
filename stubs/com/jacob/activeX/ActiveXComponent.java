/*
 * Stand-in for JACOB's ActiveXComponent, for machines without Windows COM. It starts the Visum
 * stand-in (com.jacob.com.Visum) for the only ProgID the project uses. It lives in stubs/ and is
 * never packaged into the program built for Windows, which uses the real JACOB jar.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

public class ActiveXComponent extends Dispatch {

	public ActiveXComponent(String programId) {
		super(programId);
	}
}
