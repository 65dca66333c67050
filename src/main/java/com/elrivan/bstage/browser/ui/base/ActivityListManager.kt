/*
 * Keeps one shared registry of open activities, keyed by id, and lets callers find or finish every
 * live activity of one exact class. getActivitiesOf filters the map by class and drops destroyed
 * entries. finishActivitiesOf works on that list: for each BaseActivity it removes the id from
 * both the map and the ordered id list, then finishes the activity.
 */
package com.elrivan.bstage.browser.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.elrivan.bstage.browser.common.Extension

class ActivityListManager {
    val activitiesById = HashMap<String, AppCompatActivity>()
    val activityIds = ArrayList<String>()

    /**
     * Each step has its own catch, so a failure on one activity stops neither its finish() call
     * nor the loop over the rest.
     */
    fun finishActivitiesOf(t: Class<*>) {
        val activities = getActivitiesOf(t)
        for (activity in activities) {
            if (activity is BaseActivity) {
                try {
                    activity.activityId?.also {
                        if (activitiesById.containsKey(it)) {
                            activitiesById.remove(it)
                        }
                        try {
                            activityIds.remove(it)
                        } catch (e: Exception) { }
                        Extension.logScreenWithReset("ActivityListManager>> finishActivity ==> ${activity.javaClass.simpleName} || $it")
                    }
                } catch (e: Exception) { }
            }
            try {
                activity.finish()
            } catch (e: Exception) { }
        }
    }

    /**
     * Matching uses javaClass equality, so an instance of a subclass of t is not returned. Matches
     * are copied into a separate map first, so removing destroyed ones below does not change
     * activitiesById while it is being iterated.
     */
    fun getActivitiesOf(t: Class<*>): ArrayList<AppCompatActivity> {
        val activities: ArrayList<AppCompatActivity> = arrayListOf()
        val activityList = LinkedHashMap<String, AppCompatActivity>()
        for ((key, value) in activitiesById) {
            if (value.javaClass == t) {
                activityList[key] = value
            }
        }
        // Destroyed activities are dropped from the registry instead of being returned
        for ((key, activity) in activityList) {
            when (activity.lifecycle.currentState) {
                Lifecycle.State.DESTROYED -> {
                    activitiesById.remove(key)
                }
                else -> {
                    activities.add(activity)
                }
            }
        }
        return activities
    }

    companion object {
        private var sInstance: ActivityListManager? = null

        /** getInstance() as a property. */
        @get:JvmName("instanceValue")
        val instance: ActivityListManager get() = getInstance()

        /**
         * The instance is created and read under a class-wide lock, so concurrent first calls
         * still share one instance.
         */
        fun getInstance(): ActivityListManager {
            synchronized(ActivityListManager::class.java) {
                if (sInstance == null) {
                    sInstance = ActivityListManager()
                }
                return sInstance!!
            }
        }
    }
}
