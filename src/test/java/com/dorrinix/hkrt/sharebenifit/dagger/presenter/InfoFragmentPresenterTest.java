/*
 * Runs InfoFragmentPresenter against a MerInfo1Fragment whose four setters only store the beans in
 * fields, and checks that each reply reaches the matching setter. The settlement update is sent
 * before the settlement is read, so the read must return the updated name and card number. The
 * bank-card request sends Base64 text, and the key request must return a usable RSA public key.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.presenter;

import static org.junit.Assert.assertEquals;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.bean.BankRecogBean;
import com.dorrinix.hkrt.sharebenifit.bean.EmptyBean;
import com.dorrinix.hkrt.sharebenifit.bean.JieSuanBean;
import com.dorrinix.hkrt.sharebenifit.bean.RsaBean;
import com.dorrinix.hkrt.sharebenifit.fragment.MerInfo1Fragment;
import com.dorrinix.hkrt.sharebenifit.req.UpSettleReq;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class InfoFragmentPresenterTest extends AppTests {
    /**
     * Each field stays null until its setter runs, which is what the waits below poll for.
     */
    private JieSuanBean settle;
    private EmptyBean upSettle;
    private BankRecogBean bankCard;
    private RsaBean rsa;

    @Test
    public void settlementCardAndKeyRepliesReachTheView() throws Exception {
        login();
        InfoFragmentPresenter presenter = new InfoFragmentPresenter();
        presenter.attachView(new MerInfo1Fragment() {
            @Override
            public void setSettle(JieSuanBean bean) {
                settle = bean;
            }

            @Override
            public void setUpSettle(EmptyBean bean) {
                upSettle = bean;
            }

            @Override
            public void setBankCard(BankRecogBean bean) {
                bankCard = bean;
            }

            @Override
            public void setRsa(RsaBean bean) {
                rsa = bean;
            }
        });
        presenter.upSettle(new UpSettleReq("M1001", "赵六", "6222020200556677889"));
        waitFor(() -> upSettle != null);
        assertEquals("结算信息已修改", upSettle.getMsg());
        presenter.settle("M1001");
        waitFor(() -> settle != null);
        assertEquals("赵六", settle.getAccountName());
        assertEquals("6222020200556677889", settle.getBankCardNo());
        // The encoded text holds the card number with spaces, and the number expected back has
        // them removed: "6217 0012 3456 7890" becomes "6217001234567890".
        presenter.bankCard(Base64.getEncoder().encodeToString("卡号 6217 0012 3456 7890".getBytes(StandardCharsets.UTF_8)), true);
        waitFor(() -> bankCard != null);
        assertEquals("6217001234567890", bankCard.getBankCardNo());
        presenter.getRsa();
        waitFor(() -> rsa != null);
        // Decoding the key and building it with KeyFactory only succeeds if it is a valid
        // X.509-encoded RSA public key.
        assertEquals("RSA", KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(rsa.getPublicKey()))).getAlgorithm());
    }
}
