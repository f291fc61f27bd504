/*
 * Empty abstract class that declares nothing and cannot be instantiated.
 */
package com.ralvonex.issue_feedback;

public abstract class IssueFeedbackParams {
}
