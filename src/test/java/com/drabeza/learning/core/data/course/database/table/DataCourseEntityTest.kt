package com.drabeza.learning.core.data.course.database.table

import android.app.Application
import com.drabeza.learning.core.data.course.model.DataCourse
import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataCourseEntityTest {

    @After
    fun closeDatabase() {
        FlowManager.destroy()
    }

    @Test
    fun courseIsSavedAndReadBackWithItsLessons() {
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        val course = Gson().fromJson(COURSE, DataCourse::class.java)

        assertFalse(DataCourseEntity.exists("c1"))
        DataCourseEntity.fromDataCourse(course).save()
        DataCourseEntity.updateLocalProgress("c1", 40)

        assertTrue(DataCourseEntity.exists("c1"))
        val stored = DataCourseEntity.fromCourseId("c1").data!!.course!!
        assertEquals("Algebra", stored.title)
        assertEquals(40, stored.userProgress)
        assertEquals("banner", DataCourseEntity.selectTitleAndBannerUrl("c1").bannerUrl)
        assertEquals(listOf("l1", "l2"), stored.classes!!.edges!!.map { it.node!!.id })
        assertEquals("Ana", stored.opinions!!.edges!![0].node!!.userName)
    }

    private companion object {
        const val COURSE = """{"data":{"course":{"id":"c1","addedByUser":true,"userProgress":10,
            "title":"Algebra","description":"d","restriction":"FREE","bannerUrl":"banner","thumbUrl":"thumb",
            "sumClassesDurationSeconds":600,"category":{"id":"k1","name":"Math"},
            "publisher":{"id":"p1","displayName":"Pub"},"tags":[{"id":"t1","text":"x"}],
            "registeredUsersCount":3,"opinionsCount":1,"scoresAverage":450,
            "liveClasses":{"edges":[]},
            "opinions":{"edges":[{"node":{"id":"o1","score":5,"createdTime":"2019-01-01","comment":"good","userName":"Ana"},"cursor":"oc"}]},
            "classes":{"edges":[
              {"node":{"id":"l1","title":"One","userProgress":0,"description":"","bannerUrl":"","order":1,"trial":true,
                "encVideoUrl":"v1","lowEncVideoUrl":"","highEncVideoUrl":"","durationSeconds":300,
                "classAssets":[{"id":"a1","resourceType":"DOCUMENT","encResourceUrl":"doc"}]},"cursor":"x1"},
              {"node":{"id":"l2","title":"Two","userProgress":0,"description":"","bannerUrl":"","order":2,"trial":false,
                "encVideoUrl":"v2","lowEncVideoUrl":"","highEncVideoUrl":"","durationSeconds":300,"classAssets":[]},"cursor":"x2"}]}}}}"""
    }
}
