package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.UserInfo;

import java.util.Set;

/** Stores the user's tags and sends them to the server. */
class UpdateTagsTask implements Runnable {
    final KiwiUserManagerImpl owner;
    final Set<String> tags;

    UpdateTagsTask(KiwiUserManagerImpl owner, Set<String> tags) {
        this.owner = owner;
        this.tags = tags;
    }

    @Override
    public void run() {
        UserInfo userInfo = owner.scenarioManager.getUserInfo();
        userInfo.setTags(tags);
        owner.scenarioManager.storeUserInfo(userInfo);
        TagsSender sender = new TagsSender();
        sender.initialize(owner.context);
        sender.matches(null);
    }
}
