/*
 * Maps a service response and error to a Result on the main thread, using the mode fixed at
 * construction to pick one of four conversions. These are ISUM verification data as is, workdays
 * reduced to their dates, a peak rewards schedule built from four period entities, or the
 * response's success flag. The first three go through BoolHash.deliver with the stored callback.
 * The last posts a DispatchTask itself, so the callback must be a MainCallback. Each call returns
 * Unit.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.ISUMVerificationEntity;
import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity;
import com.draratix.mobile.service.entity.WorkdaysEntity;
import com.draratix.mobile.service.network.DraratixResponse;

import java.util.ArrayList;

import common.Result;

import app.db.DispatchTask;

import callbacks.MainCallback;

import boolhash.BoolHash;

import collections.IterableMapping;

import functions.Function2;

import mapping.PeakRewardsPeriodMapper;

import models.PeakRewardsSchedule;

import results.Unit;

import resources.Callback;

public final class ServiceResponseHandler implements Function2 {
    public final Callback callback;
    /**
     * 0, 1 and 2 pick the specific branches; any other value, including a negative one, falls to
     * the success-flag branch.
     */
    public final int mode;

    public ServiceResponseHandler(Callback callback, int n) {
        this.mode = n;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        DraratixResponse draratixResponse = (DraratixResponse)object;
        ServiceError error = (ServiceError)object2;
        switch (this.mode) {
            case 0: {
                // Passed through without conversion; a null response gives a null value.
                ISUMVerificationEntity entity = draratixResponse != null ? (ISUMVerificationEntity)draratixResponse.data : null;
                Result result = new Result(entity, error);
                BoolHash.deliver(this.callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            case 1: {
                ArrayList<Object> dates = null;
                WorkdaysEntity workdays = draratixResponse != null ? (WorkdaysEntity)draratixResponse.data : null;
                if (workdays != null) {
                    Iterable<WorkdaysEntity.Day> days = (Iterable)workdays.workDays;
                    // The initial capacity comes from IterableMapping.collectionSizeOrDefault with
                    // 10 as its default argument, and it affects only allocation, not the
                    // contents.
                    dates = new ArrayList<>(IterableMapping.collectionSizeOrDefault(days, 10));
                    for (WorkdaysEntity.Day day : days) {
                        // Dates keep the response order; for example, three days give a
                        // three-element list, and a missing entity gives null rather than an empty
                        // list.
                        dates.add(day.date);
                    }
                }
                Result result = new Result(dates, error);
                BoolHash.deliver(this.callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            case 2: {
                PeakRewardsPeriodMapper mapper = PeakRewardsPeriodMapper.INSTANCE;
                PeakRewardsSchedule schedule = null;
                PeakRewardsScheduleEntity entity = draratixResponse != null ? (PeakRewardsScheduleEntity)draratixResponse.data : null;
                mapper.getClass();
                // Each of the four periods is converted separately by the mapper's static method,
                // and with no entity the schedule stays null.
                if (entity != null) {
                    schedule = new PeakRewardsSchedule();
                    schedule.wakePeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.wakePeriod);
                    schedule.leavePeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.leavePeriod);
                    schedule.returnPeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.returnPeriod);
                    schedule.sleepPeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.sleepPeriod);
                }
                Result result = new Result(schedule, error);
                BoolHash.deliver(this.callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            default: {
                // The response's success flag is boxed, or the value is null when there is no
                // response.
                Boolean success = draratixResponse != null ? Boolean.valueOf(draratixResponse.success) : null;
                Result result = new Result(success, error);
                MainCallback mainCallback = (MainCallback)this.callback;
                // Unlike the other branches, this one wraps the Result in a DispatchTask with 2
                // and posts it directly; the cast throws ClassCastException if the callback is not
                // a MainCallback.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(mainCallback, 2, result));
                return Unit.INSTANCE;
            }
        }
    }
}
