package com.torleren.easyesim.model;

/** The profile operation whose result the eUICC receiver is waiting for. */
public enum ESimOperation {
    DOWNLOAD,
    ENABLE,
    DELETE
}
