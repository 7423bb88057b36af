/*
 * Shows one Story as a card with its cover image, title, term, visit count and the text of its
 * first content item. newInstance stores the story in the arguments, onCreate reads it back,
 * onCreateView binds the views through ButterKnife, and onViewCreated fills them and wires the
 * clicks. Tapping the card opens StoryDetailActivity for the story. When the story has a video
 * URL, the play marker is shown and tapping the cover hands an mp4 URL to whatever app handles
 * ACTION_VIEW for it.
 */
package com.fenronix.views.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.R;
import com.fenronix.util.ImageLoader;
import com.fenronix.util.ScreenUtil;
import com.fenronix.model.ImageTextDetail;
import com.fenronix.model.Story;
import com.fenronix.views.activity.StoryDetailActivity;

public class StroyItemFragment extends BaseFragment {

    @Bind(R.id.img_store_cover)
    ImageView imgStoreCover;
    @Bind(R.id.tv_story_title)
    TextView tvStoryTitle;
    @Bind(R.id.cardview)
    CardView cardview;
    @Bind(R.id.tv_journey)
    TextView tvJourney;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.img_start)
    ImageView imgStart;

    /**
     * Set from the arguments in onCreate and used in onViewCreated without a null check, so the
     * fragment has to be built through newInstance.
     */
    Story story;

    /**
     * Keeping the story in the arguments bundle instead of a plain field lets the framework
     * recreate the fragment with the same story; putSerializable requires Story to be
     * Serializable.
     */
    public static StroyItemFragment newInstance(Story story) {
        StroyItemFragment fragment = new StroyItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("story", story);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_story_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        story = (Story) getArguments().getSerializable("story");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call nulls the view fields, so none of them outlive the view
        // while the pager keeps the fragment itself.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cover URL gets "!medium" appended before it is passed to the image loader, which is
        // obtained for the current activity.
        ImageLoader.getInstance(getActivity()).displayImage(story.getCoverImageURL() + "!medium", imgStoreCover);
        tvStoryTitle.setText(story.getTitle());
        tvJourney.setText(story.getTerm());
        tvLikeCount.setText(story.getVisitCount());
        // Requires at least one content item; only the text of the first one is shown.
        String content = story.getContent().get(0).getText();
        tvContent.setText(content);
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), StoryDetailActivity.class);
                // The detail screen receives the story's title and id as the "title" and
                // "story_id" extras.
                it.putExtra("title", story.getTitle());
                it.putExtra("story_id", story.getStoryId());
                startActivity(it);
            }
        });
        // An empty video URL means no video, so the play marker keeps its layout state and the
        // cover gets no click handler; equals is called on the URL, so it must not be null.
        if (!story.getVideoURL().equals("")) {
            imgStart.setVisibility(View.VISIBLE);
            imgStoreCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url;
                    // The suffix depends on ScreenUtil.isWifi: ".f30.mp4" when it returns true,
                    // ".f20.mp4" otherwise; for example a video URL "v/abc" becomes
                    // "v/abc.f30.mp4" in the first case.
                    if (ScreenUtil.isWifi(getActivity())) {
                        url = story.getVideoURL() + ".f30.mp4";
                    } else {
                        url = story.getVideoURL() + ".f20.mp4";
                    }
                    // Both suffixes end in "mp4", so the MIME type comes out as video/mp4 and the
                    // system offers apps registered for that type.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimeType);
                    getActivity().startActivity(intent);
                }
            });
        }
    }
}
