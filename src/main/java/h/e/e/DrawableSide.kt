package h.e.e

import com.nordalix.pockettoon.R

/** The join-VIP button's icon, at its start or its end. */
object DrawableSide {
    val start = R.drawable.ic_join_vip_start
    val end = R.drawable.ic_join_vip_end
}
