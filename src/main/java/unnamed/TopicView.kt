/*
 * A BaseView page told of a topic's loaded info and of onConcernSuccess.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean

interface TopicView : BaseView {
    fun showTopicInfo(topicWallPaperBean: TopicWallPaperBean)

    fun onConcernSuccess()
}
