/*
 * Before attackEntity runs, checks whether a player is attacking another player while holding a
 * class_1743 item. If the target's method_6039 is true and its method_6030 stack matches
 * class_1802.field_8255, it starts that target's cooldown in ShieldCooldowns. Injecting at HEAD
 * means the target's state is read before the attack is processed.
 */
package com.example.shieldsync.mixin.client;

import com.example.shieldsync.client.ShieldCooldowns;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Inject(method = "attackEntity", at = @At("HEAD"))
    private void shieldsync$detectShieldBreak(class_1657 attacker, class_1297 target, CallbackInfo ci) {
        // Targets that are not players, and attacks on oneself, are ignored.
        if (!(target instanceof class_1657 opponent) || opponent == attacker) {
            return;
        }

        class_1799 weapon = attacker.method_6047();
        if (!(weapon.method_7909() instanceof class_1743)) {
            return;
        }

        class_1799 blockingStack = opponent.method_6030();
        // Both checks must pass, so a matching stack alone does not start a cooldown.
        if (opponent.method_6039() && blockingStack.method_31574(class_1802.field_8255)) {
            ShieldCooldowns.start(opponent);
        }
    }
}
