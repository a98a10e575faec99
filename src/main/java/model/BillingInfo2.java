package model;

import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity;

import java.util.Date;

import mapping.PeakRewardsPeriodMapper;

/** A thermostat's weekly schedule: the temperatures and start times of its wake, leave, return and sleep periods. */
public final class BillingInfo2 {
    public PeriodModel wakePeriod;
    public PeriodModel leavePeriod;
    public PeriodModel returnPeriod;
    public PeriodModel sleepPeriod;

    public BillingInfo2(PeakRewardsScheduleEntity entity) {
        wakePeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.getWakePeriod());
        leavePeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.getLeavePeriod());
        returnPeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.getReturnPeriod());
        sleepPeriod = PeakRewardsPeriodMapper.fromPeriodEntity(entity.getSleepPeriod());
    }

    public PeriodModel getWakePeriod() { return wakePeriod; }
    public PeriodModel getLeavePeriod() { return leavePeriod; }
    public PeriodModel getReturnPeriod() { return returnPeriod; }
    public PeriodModel getSleepPeriod() { return sleepPeriod; }

    /** One period: the temperatures to cool and heat to, from its start time. */
    public static final class PeriodModel {
        public int coolTemp;
        public int heatTemp;
        public Date startTime;
    }
}
