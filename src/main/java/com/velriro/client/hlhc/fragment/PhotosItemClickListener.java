/*
 * Opens the photo viewer for a tapped photo. It hands over the whole photo list under "list" and
 * the tapped position under "int". Nothing happens when the list is null or empty.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.PhotoLocalDateActiviy;

import java.io.Serializable;

class PhotosItemClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_photos_Fragment photosFragment;

    PhotosItemClickListener(Detail_model_photos_Fragment detail_model_photos_fragment) {
        photosFragment = detail_model_photos_fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if ((photosFragment.photos != null) && (photosFragment.photos.size() > 0)) {
            Intent intent = new Intent(photosFragment.context,
                    PhotoLocalDateActiviy.class);
            // The cast requires the list's runtime type to be Serializable; otherwise it throws
            // ClassCastException before putExtra runs.
            intent.putExtra("list", (Serializable) photosFragment.photos);
            // The raw position is passed here, without the minus-one shift used by the other list
            // listeners.
            intent.putExtra("int", position);
            photosFragment.startActivity(intent);
        }
    }
}
