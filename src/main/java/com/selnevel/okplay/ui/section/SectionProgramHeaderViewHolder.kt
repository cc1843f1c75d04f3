/*
 * Fills a program header with its lesson and activity counts, a Markdown-rendered description and
 * a link to a related article. When the data for a part is missing, that part is hidden or its
 * text is left untouched.
 */
package com.selnevel.okplay.ui.section

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.articleId
import com.selnevel.okplay.databinding.SectionProgramHeaderBinding
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setVisible

import io.noties.markwon.Markwon

class SectionProgramHeaderViewHolder(binding: SectionProgramHeaderBinding)
    : SectionBaseViewHolder<SectionProgramHeaderBinding>(binding) {

    override fun bind(sectionViewModel: SectionViewModel) {
        sectionViewModel.programMeta?.let { programMeta ->
            binding.dayCount.text = if (programMeta.dayCount == 1) ResourceUtil.getString(R.string.lesson) else ResourceUtil.getString(R.string.lessons, programMeta.dayCount)
            binding.activityCount.text = if (programMeta.activityCount == 1) ResourceUtil.getString(R.string.activity) else ResourceUtil.getString(R.string.activities, programMeta.activityCount)
        }

        if (sectionViewModel.section.description.isNullOrEmpty()) {
            binding.programDescription.setVisible(false)
        } else {
            binding.programDescription.setVisible(true)

            val markwon = Markwon.create(OkPlayApplication.applicationContext())
            // A new Markwon instance is built on each bind; the non-null assertion holds because
            // null and empty descriptions took the branch above.
            markwon.setMarkdown(binding.programDescription, sectionViewModel.section.description!!)
        }

        val articleId = sectionViewModel.section.articleId()
        if (articleId == null) {
            binding.articlesLink.setVisible(false)
        } else {
            // Without a related meta title the link shows the layout's default words.
            binding.programArticleLink.text = sectionViewModel.section.links?.related?.meta?.title
                ?: ResourceUtil.getString(R.string.read_article)
            binding.articlesLink.setVisible(true)

            // Tapping hands the article id to DeepLinkHandlerUtil, and no navigation happens in
            // this class.
            binding.articlesLink.setOnClickListener {
                DeepLinkHandlerUtil.helperCheckIfArticleIdIsValid(articleId)
            }
        }
    }
}
