package model

import com.draratix.mobile.service.entity.PeakRewardsSummaryEntity
import java.util.Date

/** The premise's Peak Rewards devices, each with the programs it is enrolled in. */
class ScheduleList(entity: PeakRewardsSummaryEntity) {
    @JvmField val groups: List<Group> = entity.devices.map { device ->
        Group(device.id ?: "", device.type ?: "", device.name ?: "",
            entity.programs.filter { it.id in device.programIds }.map { Slot(it.name ?: "", it.status ?: "", null) })
    }

    /** A device: its id, its type (a load control receiver's type holds "LCR") and its programs. */
    class Group(@JvmField val id: String, @JvmField val category: String, @JvmField val label: String, @JvmField val slots: List<Slot>)

    /** A program of a device: its name, its state and the day it cycles, if any. */
    class Slot(@JvmField val name: String, @JvmField val state: String, @JvmField val date: Date?)
}
