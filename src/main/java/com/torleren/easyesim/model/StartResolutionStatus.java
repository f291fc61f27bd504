package com.torleren.easyesim.model;

/** Progress of the system resolution dialog started for an operation. */
public enum StartResolutionStatus {
    INIT,
    START,
    FINISHED
}
