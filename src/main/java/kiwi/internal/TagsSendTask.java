/*
 * Callable that sends the current user's tags. It reads UserInfo from UserSession, builds a
 * TagsRequest from the owner's user id and app install id, and returns the Boolean that
 * owner.postTags produces. The owner's fields are read when the task runs, so the owner must be
 * initialized by then.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

import java.util.Collections;
import java.util.concurrent.Callable;

class TagsSendTask implements Callable {

    final TagsSender owner;

    TagsSendTask(TagsSender owner) {
        this.owner = owner;
    }

    public Boolean sendTags() throws UpdateFailedException {
        UserInfo userInfo = UserSession.getInstance(this.owner.context).getUserInfo();
        // Null tags are replaced with an empty set before withTags is called.
        return this.owner.postTags(new TagsRequest().withUserId(this.owner.storage.getUserId()).withAppInstallId(this.owner.settings.getAppInstallId()).withTags(userInfo.getTags() == null ? Collections.emptySet() : userInfo.getTags()));
    }

	@Override
	public Object call() throws Exception {
		return sendTags();
	}
}
