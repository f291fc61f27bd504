/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.ralvonex.adapter.VouncherDetail;

public abstract class VouncherDetailBase {
}
