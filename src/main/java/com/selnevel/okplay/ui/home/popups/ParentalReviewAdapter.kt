package com.selnevel.okplay.ui.home.popups

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.ui.parentalModeration.ParentalReviewMoment

/**
 * Pages of the parental review carousel, one ParentalReviewMoment per moment. ParentalReviewMoment
 * reads the moment from the documents cache by its id.
 */
class ParentalReviewAdapter(activity: AppCompatActivity, var moments: List<Moment>) :
    FragmentStateAdapter(activity) {

    var hasMore: Boolean = false

    override fun getItemCount(): Int = moments.size

    override fun createFragment(position: Int): Fragment {
        return ParentalReviewMoment().apply {
            arguments = Bundle().apply {
                putString("momentId", moments[position].id)
                putInt("position", position)
            }
        }
    }
}
