/*
 * Stand-in for the Windows look and feel, which only Windows JDKs ship. It is the Metal look and
 * feel under the Windows class name, so that the programs' setLookAndFeel calls succeed on other
 * systems. It lives in stubs/ and is never packaged into the program built for Windows.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * getName and getID stay Metal's here, whereas the JDK class reports Windows.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
