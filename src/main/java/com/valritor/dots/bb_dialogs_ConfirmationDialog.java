/*
 * MessageDialog whose only input is its inherited OK button: a touch-0 tap on the visible button
 * plays a sound, calls show(false) and returns true, while any other touch returns false and is
 * left for other receivers.
 */
package com.valritor.dots;

class bb_dialogs_ConfirmationDialog extends bb_dialogs_MessageDialog {
    @Override // com.valritor.dots.bb_dialogs_MessageDialog
    public bb_dialogs_ConfirmationDialog g_new(float t_width, float t_height) {
        super.g_new(t_width, t_height);
        return this;
    }

    @Override // com.valritor.dots.bb_dialogs_MessageDialog
    public bb_dialogs_ConfirmationDialog g_new2() {
        super.g_new2();
        return this;
    }

    @Override // com.valritor.dots.bb_dialogs_MessageDialog, com.valritor.dots.bb_scene_IUserInputReceiver
    public boolean m_receiveInput() {
        boolean result = false;
        if (bb_input.bb_input_TouchHit(0) != 0 && this.f_okButton.m_visible() && this.f_okButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
            bb_director.bb_director_soundManager.m_playSound(0, -1);
            m_show(false);
            result = true;
        }
        return result;
    }

    public bb_dialogs_ConfirmationDialog() {
    }
}
