/*
 * Stand-in for the statistics SDK's send strategies, which no registry serves; only the one the
 * app names.
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    SET_TIME_INTERVAL
}
