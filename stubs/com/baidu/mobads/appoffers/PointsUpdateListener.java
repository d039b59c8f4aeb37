/*
 * Stand-in for the offer-wall SDK's points callbacks, which no registry serves.
 */
package com.baidu.mobads.appoffers;

public interface PointsUpdateListener {
    void onPointsUpdateFailed(String message);

    void onPointsUpdateSuccess(int total);
}
